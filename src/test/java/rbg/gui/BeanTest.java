/*
 * Tests the JavaBeans support the way a GUI builder uses it. The GUI's BeanInfo names a customizer
 * that lists, adds, edits and deletes the fields of a live form through small forms of their own.
 * The BeanInfos of GUI and CustomComponent give short descriptions for their properties. A
 * CustomComponent survives Java serialization with its settings and its regular expression. The
 * customizer test walks one shared bean through add, edit, edit without change and delete in that
 * order, so each step starts from the state the previous one left.
 */
package rbg.gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Window;
import java.beans.BeanInfo;
import java.beans.Customizer;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * Die Bean-Unterstützung, wie ein GUI-Builder sie lädt (Jobs 10 bis 12).
 */
public class BeanTest extends AwtTest {

	/**
	 * Gathers the text of every Label in the customizer in component-tree order; the tests read
	 * these as the idents of the rows, so a row whose field has no ident shows up as a null entry.
	 */
	static List<String> listed(Container customizer) {
		List<String> idents = new ArrayList<>();
		for (Label l : find(customizer, Label.class)) {
			idents.add(l.getText());
		}
		return idents;
	}

	/** Der Knopf in der Zeile der Komponente mit diesem Ident. */
	static java.awt.Button rowButton(Container customizer, String ident, String label) {
		// A row is taken to keep its ident Label and its buttons in one parent, so the button is
		// looked up only inside that Label's parent; null means no such row or no such button in
		// it.
		for (Label l : find(customizer, Label.class)) {
			if (ident.equals(l.getText())) {
				return button(l.getParent(), label);
			}
		}
		return null;
	}

	/** Wartet auf das Fenster mit dem CustomComponentCustomizer und liefert dessen Maske. */
	static GUI customizerForm() throws Exception {
		// The one-element array lets the polling lambda hand the found window out; if several
		// showing windows hold a customizer, the last one in Window.getWindows() is kept.
		Window[] w = new Window[1];
		waitFor(() -> {
			for (Window k : Window.getWindows()) {
				if (k.isShowing() && !find(k, CustomComponentCustomizer.class).isEmpty()) {
					w[0] = k;
				}
			}
			return w[0] != null;
		});
		// The window is focused before any input is sent, so events typed into its fields reach
		// the active window and not the form behind it.
		activate(w[0]);
		// The CustomComponentCustomizer builds its own input as a GUI form, so its fields are
		// reached by ident through compon, like those of any form.
		return find(w[0], GUI.class).get(0);
	}

	/**
	 * The value arrives as an ActionEvent, as if Enter was pressed; the cast fails for an ident
	 * whose component is not a TextField.
	 */
	static void type(GUI f, String ident, String text) throws Exception {
		enter((TextField) compon(f, ident).getComp(), text);
	}

	@Test
	public void customizerAddsEditsAndDeletesComponents() throws Exception {
		// SPEC has seven blocks, so the customizer is expected to show seven rows.
		GUI bean = show(SPEC);
		Customizer c = (Customizer) Introspector.getBeanInfo(GUI.class).getBeanDescriptor()
			.getCustomizerClass().getDeclaredConstructor().newInstance();
		Frame cf = new Frame("Customizer");
		// setObject and the layout run on the event thread, where the customizer builds its rows.
		edt(() -> {
			c.setObject(bean);
			cf.add((Component) c);
			cf.pack();
			cf.setVisible(true);
		});
		// The two leading nulls are the headline and info blocks, which have no ident, yet they
		// still get a row and an Edit button each, hence the count of 7.
		assertEquals(Arrays.asList(null, null, "name", "alter", "anrede", "hobby", "notiz"), listed(cf));
		assertEquals(7, find(cf, java.awt.Button.class).stream()
			.filter(b -> b.getLabel().equals("Edit")).count());

		// press only posts the ActionEvent, so the dialog is awaited through customizerForm.
		press(button(cf, "Add Component"));
		Window first = javax.swing.SwingUtilities.getWindowAncestor(customizerForm());
		// Ein zweites Add schließt den ersten Dialog; dessen Apply fügte sonst die leere Komponente
		// des zweiten ein.
		press(button(cf, "Add Component"));
		waitFor(() -> !first.isDisplayable());
		GUI f = customizerForm();
		// The add form offers no Cancel button.
		assertNull(button(f, "Cancel"));
		// The field type is chosen by ticking its checkbox; click sets the state before the
		// ItemEvent, as a real click would.
		click(box(f, "String"), true);
		click(box(f, "Eingabe notwendig?"), true);
		type(f, "ident", "plz");
		type(f, "text", "PLZ");
		type(f, "length", "5");
		type(f, "regex", "[0-9]+");
		press(button(f, "Apply"));
		// Apply runs later on the event thread, so the test waits for the count to go from 7 to 8.
		waitFor(() -> bean.getCompons().size() == 8);
		CustomComponent plz = compon(bean, "plz");
		assertEquals(CustomComponent.STRING, plz.getType());
		assertTrue(listed(cf).contains("plz"));
		// Init blieb leer: das Pflichtfeld ist nicht belegt, und es kam kein Eintrag "[]" dazu.
		assertFalse(plz.getBelegt());
		assertTrue(plz.getEintraege().isEmpty());
		// The new field is placed in the bean itself and checks with the pattern it was given:
		// "12a" fails [0-9]+ and opens the error dialog, which must be closed before the next
		// entry; "123" matches and is stored.
		TextField field = (TextField) plz.getComp();
		assertTrue(bean.isAncestorOf(field));
		enter(field, "12a");
		closeErrorDialog();
		enter(field, "123");
		assertEquals("123", bean.getInput("plz"));

		// The hobby list is switched to a required single-choice list with new entries.
		press(rowButton(cf, "hobby", "Edit"));
		f = customizerForm();
		click(box(f, "Liste"), true);
		click(box(f, "Eingabe notwendig?"), true);
		type(f, "text", "Freizeit");
		type(f, "maxAuswahl", "1");
		TextArea eintraege = (TextArea) compon(f, "eintraege").getComp();
		// The entries are set directly, then focus passes through the area and on to Apply before
		// it is pressed, as a user would leave the area; "x,y\nz" is expected to yield x, y and z,
		// split at the comma and at the line break.
		edt(() -> eintraege.setText("x,y\nz"));
		focus(eintraege);
		focus(button(f, "Apply"));
		press(button(f, "Apply"));
		CustomComponent hobby = compon(bean, "hobby");
		waitFor(() -> "Freizeit".equals(hobby.getText()));
		assertTrue(hobby.getFlag());
		assertEquals(1, hobby.getMaxAuswahl());
		assertEquals(Arrays.asList("x", "y", "z"), hobby.getEintraege());
		// With maxAuswahl 1 the new boxes get a CheckboxGroup, as anrede has in SPEC.
		assertTrue(box(bean, "z").getCheckboxGroup() != null);

		// Apply ohne Änderung an den Einträgen behält sie.
		press(rowButton(cf, "anrede", "Edit"));
		f = customizerForm();
		click(box(f, "Liste"), true);
		press(button(f, "Apply"));
		// Waiting until the form window is gone makes sure Apply has finished before the entries
		// are read.
		Window form = javax.swing.SwingUtilities.getWindowAncestor(f);
		waitFor(() -> !form.isDisplayable());
		assertEquals(Arrays.asList("Frau", "Herr"), compon(bean, "anrede").getEintraege());
		// Del removes both the row and the field, including the field's checkboxes in the bean.
		press(rowButton(cf, "anrede", "Del"));
		waitFor(() -> !listed(cf).contains("anrede"));
		assertNull(compon(bean, "anrede"));
		assertNull(box(bean, "Frau"));
	}

	/**
	 * Maps each property name to the short description the Introspector reports for it.
	 */
	static Map<String, String> descriptions(Class<?> bean) throws Exception {
		Map<String, String> d = new HashMap<>();
		for (PropertyDescriptor p : Introspector.getBeanInfo(bean).getPropertyDescriptors()) {
			d.put(p.getName(), p.getShortDescription());
		}
		return d;
	}

	@Test
	public void beanInfosNameCustomizersAndDescribeProperties() throws Exception {
		BeanInfo cc = Introspector.getBeanInfo(CustomComponent.class);
		// The customizer class comes from the BeanInfo's bean descriptor, the same way builder
		// obtains it.
		assertSame(CustomComponentCustomizer.class, cc.getBeanDescriptor().getCustomizerClass());
		Map<String, String> d = descriptions(CustomComponent.class);
		assertEquals("Der Text vor oder über der Komponente", d.get("text"));
		assertEquals("Hilfetext", d.get("helpText"));

		assertSame(GUICustomizer.class,
			Introspector.getBeanInfo(GUI.class).getBeanDescriptor().getCustomizerClass());
		d = descriptions(GUI.class);
		assertEquals(Arrays.asList("Vordergrund", "Hintergrund", "Höhe", "Breite", "Font", "AutoFocus"),
			Arrays.asList(d.get("foreground"), d.get("background"), d.get("height"), d.get("width"),
				d.get("font"), d.get("autoFocus")));
	}

	@Test
	public void serializedComponentKeepsSettingsAndChecksWithItsRegexp() throws Exception {
		// The block ends with an empty string, as each block of a spec does.
		CustomComponent cc = new CustomComponent(new String[] {"$string", "$ident", "plz", "$text",
			"PLZ", "$laenge", "5", "$regexp", "[0-9]+", "$init", "123", ""});
		// create builds the AWT field before writing, so the object read back must carry a field
		// showing "123".
		cc.create();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ObjectOutputStream o = new ObjectOutputStream(out)) {
			o.writeObject(cc);
		}
		CustomComponent back = (CustomComponent) new ObjectInputStream(
			new ByteArrayInputStream(out.toByteArray())).readObject();
		// getBelegt is true because the $init value 123 matches [0-9]+.
		assertArrayEquals(new Object[] {"plz", "PLZ", 5, "123", true},
			new Object[] {back.getIdent(), back.getText(), back.getLength(), back.getValue(), back.getBelegt()});
		assertEquals("123", ((TextField) back.getComp()).getText());
		// The pattern still works after reading back: "42" passes and "4a" fails.
		assertTrue(back.isValid("42"));
		assertFalse(back.isValid("4a"));
	}
}
