import java.awt.Component;
import java.awt.Frame;
import java.beans.Customizer;
import java.beans.Introspector;

import rbg.gui.GUI;

/**
 * Does the part of a GUI-builder tool: shows the bean read from "spec" and beside it the
 * customizer that the bean's BeanInfo names.
 */
class builder {
	public static void main(String args[]) {
		Frame f = new Frame("Bean");
		GUI g = new GUI("spec", f);
		try {
			g.createPanel();
			g.display();
			f.add(g);
			f.pack();
			f.setVisible(true);

			Customizer c = (Customizer) Introspector.getBeanInfo(GUI.class)
				.getBeanDescriptor().getCustomizerClass().getDeclaredConstructor().newInstance();
			c.setObject(g);
			Frame cf = new Frame("Customizer");
			cf.add((Component) c);
			cf.pack();
			cf.setLocation(f.getWidth(), 0);
			cf.setVisible(true);
		} catch (Exception e) {
			System.err.println(e);
		}
	}
}
