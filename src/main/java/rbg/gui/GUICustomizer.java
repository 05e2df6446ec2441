/*
 * Customizer panel that lists a GUI bean's components and lets the user add new ones. setObject
 * builds one row per entry of the bean's getCompons vector, with the entry's ident and Del/Edit
 * buttons sharing one CCActionListener, then an "Add Component" button. That button opens a frame
 * holding a CustomComponentCustomizer for a fresh CustomComponent. When that customizer fires a
 * property change, propertyChange closes the frame, adds the component to the bean, rebuilds the
 * bean and calls setObject again, so bean, f and cc carry state between these steps.
 */
package rbg.gui;

import java.awt.Button;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Customizer;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Vector;

public class GUICustomizer extends Panel
	implements Customizer, ActionListener, PropertyChangeListener
{
	GUI bean;
	
	PropertyChangeSupport listeners = new PropertyChangeSupport(this);
	
	Frame f;
	CustomComponent cc;
	
	public GUICustomizer() {
	}
	
	int compscount = 0;
	
	public void setObject(Object o) {
		// Clearing first lets propertyChange call setObject again and get a fresh list instead of
		// rows appended below the old ones.
		this.removeAll();
		bean = (GUI) o;
		Vector compVector = bean.getCompons();
		Container container = new Panel();
		// With an empty vector the row count is 0, which GridLayout treats as any number of rows.
		container.setLayout(new GridLayout(compVector.size(),1,5,5));
		compscount = compVector.size();
		for(int i=0; i<compVector.size(); i++) {
			Container beanCont = new Panel();
			CustomComponent cd = (CustomComponent) compVector.elementAt(i);
			beanCont.setLayout(new GridLayout(1,3,10,5));
			beanCont.add(new Label(cd.getIdent()));
			Button del = new Button("Del");
			Button edit = new Button("Edit");
			beanCont.add(del);
			beanCont.add(edit);
			CCActionListener ccal = new CCActionListener(cd, bean, this);
			del.addActionListener(ccal);
			edit.addActionListener(ccal);
			container.add(beanCont);
		}
		add(container);
		Container c = new Panel();
		Button start = new Button("Add Component");
		// actionPerformed recognises this button by the name "add".
		start.setName("add");
		start.addActionListener(this);
		c.add(start);
		add(c);
	}
	
	public void actionPerformed(ActionEvent e) {
		if(	e.getSource() instanceof Button
			&&
			((Button) e.getSource()).getName().compareTo("add") == 0
		) {
			cc = new CustomComponent();
			cc.setFont(bean.getFont());
			// Only the newest add dialog stays open, as propertyChange adds cc and disposes f.
			if (f != null) f.dispose();
			f = new Frame();
			Container fContainer = new Panel();
			CustomComponentCustomizer ccc = new CustomComponentCustomizer();
			ccc.addPropertyChangeListener(this);
			fContainer.add(ccc);
			f.add(fContainer);
			f.pack();
			f.setVisible(true);
			ccc.setObject(cc);
		}
	}
	
	public void propertyChange(PropertyChangeEvent e) {
		// cc is the component created by the last add click, and f is its dialog frame.
		f.dispose();
		// Both values are null, so PropertyChangeSupport always delivers this event, and it
		// arrives before cc is added to the bean.
		listeners.firePropertyChange(null,null,null);
		try {
			bean.add(cc);
			bean.createPanel();
			bean.display();
			bean.validate();
			bean.doLayout();
			setObject(bean);
			validate();
			doLayout();
		} catch(Exception exc) {
			// Failures are only printed, which can leave the bean or this panel partly rebuilt.
			System.out.println(exc);
		}
	}
	
	public void addPropertyChangeListener(PropertyChangeListener pcl) {
		listeners.addPropertyChangeListener(pcl);
	}
	
	public void removePropertyChangeListener(PropertyChangeListener pcl) {
		listeners.removePropertyChangeListener(pcl);
	}
}
