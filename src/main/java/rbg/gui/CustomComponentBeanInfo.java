/*
 * Supplies JavaBeans introspection data for CustomComponent. The bean descriptor pairs it with
 * CustomComponentCustomizer, and the property list exposes six properties with German short
 * descriptions. Classes are looked up by name at runtime. A missing class propagates unchanged
 * through rethrow, while a failed property lookup falls back to the superclass default.
 */
package rbg.gui;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * BeanInfo für die CustomComponent.
 */
public class CustomComponentBeanInfo
    extends SimpleBeanInfo {

    /**
     * Get Bean Descriptor.
     * @return Beschreibung.
     */
    public BeanDescriptor getBeanDescriptor() {
        try {
            return new BeanDescriptor(Class.forName("rbg.gui.CustomComponent"),
                Class.forName("rbg.gui.CustomComponentCustomizer"));
        } catch (final Throwable t) {
            // Any Throwable, errors included, leaves unchanged; "throw" tells the compiler that
            // control ends here.
            throw rethrow(t);
        }
    }

    /**
     * Get Property Descriptors.
     * @return Beschreibung.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // Each descriptor needs matching accessors, such as getForeground and setForeground,
            // on CustomComponent; if any of the six lacks them, the whole array is abandoned.
            final PropertyDescriptor fgDesc = new PropertyDescriptor("foreground",
                Class.forName("rbg.gui.CustomComponent"));
            fgDesc.setShortDescription("Vordergrund");

            final PropertyDescriptor bgDesc = new PropertyDescriptor("background",
                Class.forName("rbg.gui.CustomComponent"));
            bgDesc.setShortDescription("Hintergrund");

            final PropertyDescriptor textDesc = new PropertyDescriptor("text",
                Class.forName("rbg.gui.CustomComponent"));
            textDesc.setShortDescription("Der Text vor oder über der "
                + "Komponente");

            final PropertyDescriptor helpTextDesc = new PropertyDescriptor("helpText",
                Class.forName("rbg.gui.CustomComponent"));
            helpTextDesc.setShortDescription("Hilfetext");

            final PropertyDescriptor fontDesc = new PropertyDescriptor("font",
                Class.forName("rbg.gui.CustomComponent"));
            fontDesc.setShortDescription("Font");

            final PropertyDescriptor autoFocusDesc = new PropertyDescriptor("autoFocus",
                Class.forName("rbg.gui.CustomComponent"));
            autoFocusDesc.setShortDescription("AutoFocus");

            return new PropertyDescriptor[]{fgDesc, bgDesc, textDesc,
                helpTextDesc, fontDesc, autoFocusDesc};
        } catch (final IntrospectionException i) {
            // SimpleBeanInfo returns null here, which makes the Introspector fall back to plain
            // reflection over all properties.
            return super.getPropertyDescriptors();
        } catch (final ClassNotFoundException c) {
            throw rethrow(c);
        }
    }

    /**
     * Wirft die übergebene Ausnahme unverändert weiter, auch wenn sie
     * nicht deklariert ist.
     * @param t Ausnahme.
     * @return Nie.
     * @throws T Die übergebene Ausnahme.
     */
    private static <T extends Throwable> RuntimeException rethrow(
        final Throwable t) throws T {
        // T is erased, so this cast checks nothing; callers infer T as an unchecked type, which
        // lets checked exceptions such as ClassNotFoundException escape undeclared.
        throw (T) t;
    }
}
