package rbg.gui;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * BeanInfo-Klasse für die GUI-Klasse zur Beschreibung der Properties (besonders height, width...) 
 */

public class GUIBeanInfo extends SimpleBeanInfo {
	/**
	 * Both classes are loaded by name, and any failure, such as a missing class, is rethrown
	 * unchanged and unchecked.
	 */
	public BeanDescriptor getBeanDescriptor() {
		try {
			return new BeanDescriptor(Class.forName("rbg.gui.GUI"), Class.forName("rbg.gui.GUICustomizer"));
		} catch (Throwable t) {throw sneakyThrow(t);}
	}
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			try {
				// Properties are looked up on GUI. If any one is not found,
				// the SimpleBeanInfo default is returned instead, which is null and means
				// automatic introspection.
				PropertyDescriptor fg = new PropertyDescriptor("foreground", Class.forName("rbg.gui.GUI"));
				fg.setShortDescription("Vordergrund");
				PropertyDescriptor bg = new PropertyDescriptor("background", Class.forName("rbg.gui.GUI"));
				bg.setShortDescription("Hintergrund");
				PropertyDescriptor height = new PropertyDescriptor("height", Class.forName("rbg.gui.GUI"));
				height.setShortDescription("Höhe");
				PropertyDescriptor width = new PropertyDescriptor("width", Class.forName("rbg.gui.GUI"));
				width.setShortDescription("Breite");
				PropertyDescriptor fo = new PropertyDescriptor("font", Class.forName("rbg.gui.GUI"));
				fo.setShortDescription("Font");
				PropertyDescriptor autofocus = new PropertyDescriptor("autoFocus", Class.forName("rbg.gui.GUI"));
				autofocus.setShortDescription("AutoFocus");
				return new PropertyDescriptor[] {fg, bg, height, width, fo, autofocus};
			} catch (IntrospectionException ex) {return super.getPropertyDescriptors();}
		} catch (Throwable t) {throw sneakyThrow(t);}
	}

	// Wirft die Ausnahme unverändert weiter, auch wenn sie geprüft ist.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Erasure makes this cast unchecked, so the Throwable is thrown without being declared. It
		// never returns; the return type only lets callers write "throw".
		throw (T) thrown;
	}
}
