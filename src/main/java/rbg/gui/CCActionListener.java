/*
 * Handles the buttons of one CustomComponent shown inside a GUI bean. "Del" removes the component
 * from the bean, rebuilds and lays out the bean, and hands the bean back to the customizer. "Edit"
 * opens a frame with a CustomComponentCustomizer for the component. The same instance also listens
 * to that customizer's property changes, which close the frame and rebuild the bean.
 */
package rbg.gui;

import java.awt.Button;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

class CCActionListener implements ActionListener, PropertyChangeListener {
  CustomComponent cc;
  Vector comps;
  Frame f;
  GUI bean;
  GUICustomizer gc;

  CCActionListener(CustomComponent cc, GUI c, GUICustomizer gc) {
    super();
    this.cc = cc;
    bean = c;
    this.gc = gc;
  }

  public void actionPerformed(ActionEvent e) {
    // The source must be a Button, or the cast throws; labels are compared exactly and
    // case-sensitively.
    Button b = (Button)e.getSource();
    if (b.getLabel().compareTo("Del") == 0) {
      try {
        bean.remove(cc);
        b.removeActionListener(this);
        bean.createPanel();
        bean.display();
        bean.validate();
        bean.doLayout();
        gc.setObject(bean);
        gc.validate();
        gc.doLayout();
      } catch (Exception ce) {
        System.out.println(ce);
      }
    }
    if (b.getLabel().compareTo("Edit") == 0) {
      // f keeps only the most recent edit frame, so an earlier one is closed here; propertyChange
      // disposes f.
      if (f != null) f.dispose();
      f = new Frame();
      Container p = new Panel();
      CustomComponentCustomizer ccc = new CustomComponentCustomizer();
      ccc.addPropertyChangeListener(this);
      p.add(ccc);
      f.add(p);
      f.pack();
      f.setVisible(true);
      ccc.setObject(cc);
    }
  }

  public void propertyChange(PropertyChangeEvent evt) {
    // This assumes "Edit" ran first, since f is only assigned there.
    f.dispose();
    try {
      bean.createPanel();
      bean.display();
      bean.validate();
      bean.doLayout();
    } catch (Exception ce) {
      System.out.println(ce);
    }
  }
}
