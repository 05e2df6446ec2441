/*
 * Tests forms built from a spec file and in code. It checks which blocks are kept, how Enter and
 * leaving a field check and store entries, and how checkbox lists keep their choice limit. It also
 * checks how hovering shows help and, with AutoFocus, moves focus, and which GuiEvents OK, Abbruch
 * and a third button send. Most tests show SPEC in a real frame and drive its fields through the
 * AwtTest helpers, then wait for the error dialog, the focus or the stored input.
 */
package rbg.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

/**
 * Die Maske aus Datei und Code: Aufbau, Eingaben, Listen, Hilfe und die Knöpfe (Jobs 1 bis 7).
 */
public class FormTest extends AwtTest {

	@Test
	public void specFileBecomesFormAndBadBlocksAreLeftOut() throws Exception {
		// Four bad blocks are appended: the unknown type $knopf, a length "zehn" that is not a
		// number, the reversed range [5;1], and the last one ending without an empty line.
		String file = writeSpec(SPEC + "\n$knopf\n$text\nX\n\n$string\n$ident\ns\n$text\nS\n"
			+ "$laenge\nzehn\n\n$zahl\n$ident\nz\n$text\nZ\n$bereich\n[5;1]\n");
		GUI[] built = new GUI[1];
		// Errors in the spec are printed by the constructor, which still returns a GUI; stderr
		// captures them and the array carries the GUI out of the lambda.
		String printed = stderr(() -> built[0] = new GUI(file, new Frame()));
		GUI g = built[0];
		g.createPanel();
		g.display();
		List<Integer> types = new ArrayList<>();
		for (Object o : g.getCompons()) {
			types.add(((CustomComponent) o).getType());
		}
		// Seven types for the seven SPEC blocks, with nothing from the bad ones, so a faulty block
		// is left out whole.
		assertEquals(Arrays.asList(4, 3, 0, 1, 2, 2, 5), types);
		assertTrue(printed.contains("Der Typ $knopf ist nicht definiert."));
		assertTrue(printed.contains("zehn kann nicht"));
		assertTrue(printed.contains("Unbekannter Fehler"));

		// Two text fields (name, alter), one area (notiz) and five checkboxes (two for anrede,
		// three for hobby).
		assertEquals(2, find(g, TextField.class).size());
		assertEquals(1, find(g, TextArea.class).size());
		assertEquals(5, find(g, Checkbox.class).size());
		assertTrue(find(g, MultiLineLabel.class).stream().anyMatch(l -> l.getLabel().equals("Titel")));
		// Before any help is shown, the help panel is cyan and carries the label "Hilfe".
		assertEquals(Color.cyan, g.helpPanel.getBackground());
		assertEquals("Hilfe", find(g.helpPanel, Label.class).get(0).getText());
		List<String> labels = new ArrayList<>();
		for (Button b : find(g, Button.class)) {
			labels.add(b.getLabel());
		}
		// Only OK and Abbruch appear by default; a third button needs its text set, as the button
		// test below shows.
		assertEquals(Arrays.asList("OK", "Abbruch"), labels);
	}

	@Test
	public void enterStoresValidEntryAndRejectsInvalid() throws Exception {
		GUI g = show(SPEC);
		TextField alter = (TextField) compon(g, "alter").getComp();
		// 121 is one above the range [1;120], so it is refused and nothing is stored;
		// focusAfterDialog also expects focus back on the field once the dialog is closed. 120 is
		// the inclusive upper bound and is stored.
		String text = focusAfterDialog(frame, () -> enter(alter, "121"), alter);
		assertTrue(text, text.contains("im Bereich von 1 bis 120 (Ganzzahlig)."));
		assertNull(g.getInput("alter"));
		enter(alter, "120");
		assertEquals("120", g.getInput("alter"));

		TextField name = (TextField) compon(g, "name").getComp();
		enter(name, "abc");
		assertEquals("abc", g.getInput("name"));
		assertTrue(compon(g, "name").getBelegt());
		// "Abc1" fails [a-z]+, and the earlier valid "abc" stays stored.
		enter(name, "Abc1");
		text = closeErrorDialog();
		assertTrue(text, text.startsWith("Falsche Eingabe./"));
		assertTrue(text, text.contains("regulären Ausdruck"));
		assertEquals("abc", g.getInput("name"));
	}

	@Test
	public void leavingFieldChecksEntryAndStoresTextArea() throws Exception {
		GUI g = show(SPEC);
		TextField name = (TextField) compon(g, "name").getComp();
		TextField alter = (TextField) compon(g, "alter").getComp();
		TextArea notiz = (TextArea) compon(g, "notiz").getComp();
		// Gaining focus shows the field's help; focus on the OK button shows no help at all.
		focus(alter);
		assertEquals("Ganze Zahl", helpShown(g));
		focus(name);
		assertEquals("Nur Kleinbuchstaben", helpShown(g));
		// Leaving the field stores its text without Enter being pressed.
		edt(() -> name.setText("b"));
		focus(button(g, "OK"));
		assertEquals("b", g.getInput("name"));
		assertNull(helpShown(g));
		focus(name);
		edt(() -> name.setText("a"));
		focus(button(g, "OK"));
		assertEquals("a", g.getInput("name"));
		focus(name);
		// Leaving the required field empty clears belegt.
		edt(() -> name.setText(""));
		focus(button(g, "OK"));
		assertFalse(compon(g, "name").getBelegt());

		// A text area is stored when it is left; left empty, its key is removed from getAllInput
		// and belegt is cleared.
		focus(notiz);
		edt(() -> notiz.setText("Hallo"));
		focus(alter);
		assertEquals("Hallo", g.getInput("notiz"));
		assertTrue(compon(g, "notiz").getBelegt());
		focus(notiz);
		edt(() -> notiz.setText(""));
		focus(name);
		assertFalse(g.getAllInput().containsKey("notiz"));
		assertFalse(compon(g, "notiz").getBelegt());
	}

	/**
	 * Returns null while the help panel holds no MultiLineLabel, else the help text shown.
	 */
	static String helpShown(GUI g) {
		List<MultiLineLabel> l = find(g.helpPanel, MultiLineLabel.class);
		return l.isEmpty() ? null : l.get(0).getLabel();
	}

	@Test
	public void choiceListsStoreChoicesWithinLimit() throws Exception {
		GUI g = show(SPEC);
		// anrede, with maxauswahl 1, gets a CheckboxGroup; hobby, with 2, does not.
		assertTrue(box(g, "Herr").getCheckboxGroup() != null && box(g, "a").getCheckboxGroup() == null);
		click(box(g, "Herr"), true);
		// Within the group, picking Frau replaces Herr, so only Frau is stored.
		click(box(g, "Frau"), true);
		assertEquals(new Vector<>(Arrays.asList("Frau")), g.getInput("anrede"));
		assertTrue(compon(g, "anrede").getBelegt());

		click(box(g, "a"), true);
		click(box(g, "b"), true);
		// A third choice over the limit of 2 opens the error dialog, the box is unticked again,
		// and a and b stay stored.
		click(box(g, "c"), true);
		assertEquals("Zu viele Optionen gewählt./Bitte erst andere abwählen!", closeErrorDialog());
		assertFalse(box(g, "c").getState());
		assertEquals(new Vector<>(Arrays.asList("a", "b")), g.getInput("hobby"));

		click(box(g, "a"), false);
		// After a is unticked, c fits within the limit.
		click(box(g, "c"), true);
		assertEquals(new Vector<>(Arrays.asList("b", "c")), g.getInput("hobby"));
		click(box(g, "b"), false);
		click(box(g, "c"), false);
		// With no box ticked the list counts as not filled.
		assertFalse(compon(g, "hobby").getBelegt());
	}

	@Test
	public void hoverShowsHelpAndMovesFocusWithAutoFocus() throws Exception {
		GUI g = show(SPEC);
		CustomComponent alter = compon(g, "alter");
		// Entering a field with the mouse shows its help but leaves focus on the name field, which
		// holds it after show.
		mouse(alter, MouseEvent.MOUSE_ENTERED);
		assertEquals("Ganze Zahl", helpShown(g));
		assertSame(compon(g, "name").getComp(), focusOwner());
		mouse(alter, MouseEvent.MOUSE_EXITED);
		assertNull(helpShown(g));

		// With AutoFocus on, entering with the mouse also moves focus to the field.
		g.setAutoFocus(true);
		mouse(alter, MouseEvent.MOUSE_ENTERED);
		waitFor(() -> focusOwner() == alter.getComp());
	}

	/**
	 * The event goes to the CustomComponent itself, not to its inner field.
	 */
	static void mouse(CustomComponent c, int id) throws Exception {
		edt(() -> c.dispatchEvent(new MouseEvent(c, id, 0, 0, 1, 1, 0, false)));
	}

	@Test
	public void buttonsSendEventsAndOkNeedsRequiredFields() throws Exception {
		GUI g = show(SPEC);
		List<GuiEvent> events = new ArrayList<>();
		g.addGuiListener(events::add);
		CustomComponent name = compon(g, "name");

		// OK with the required name empty opens an error naming the ident, sends no event, and
		// returns focus to the name component.
		String text = focusAfterDialog(frame, () -> press(button(g, "OK")), name);
		assertTrue(text, text.contains("(z.B. name)"));
		assertTrue(events.isEmpty());

		// Abbruch sends CANCEL even while required input is missing.
		press(button(g, "Abbruch"));
		waitFor(() -> events.size() == 1);
		assertEquals(GuiEvent.CANCEL, events.get(0).getID());

		enter((TextField) name.getComp(), "abc");
		// Once name is filled, OK sends an OK event that carries the GUI and all its input.
		press(button(g, "OK"));
		waitFor(() -> events.size() == 2);
		assertEquals(GuiEvent.OK, events.get(1).getID());
		assertSame(g, events.get(1).getGui());
		assertEquals("abc", events.get(1).getAllInput().get("name"));

		frame.dispose();
		// The frame field must point at the new frame before show(h), which adds the GUI to it and
		// activates it.
		GUI h = new GUI(writeSpec(SPEC), frame = new Frame());
		// An empty text removes the Abbruch button; a text for button 3 makes it appear and send
		// BUTTON3.
		h.setButton2Text("");
		h.setButton3Text("Weiter");
		show(h);
		h.addGuiListener(events::add);
		assertNull(button(h, "Abbruch"));
		press(button(h, "Weiter"));
		waitFor(() -> events.size() == 3);
		assertEquals(GuiEvent.BUTTON3, events.get(2).getID());
	}

	@Test
	public void formBuiltInCode() throws Exception {
		frame = new Frame("Test");
		// Built from a size alone, with no spec file; fields are added in code.
		GUI g = new GUI(new Dimension(600, 400), frame);
		CustomComponent plz = new CustomComponent();
		plz.setType(CustomComponent.STRING);
		plz.setIdent("plz");
		plz.setText("PLZ");
		plz.setLength(5);
		plz.setRegExp("[0-9]+");
		// A value set before show appears both in the field and as stored input.
		plz.setValue("12");
		CustomComponent halb = new CustomComponent();
		halb.setType(CustomComponent.STRING);
		halb.setText("ohne Ident");
		CustomComponent weg = new CustomComponent();
		weg.setType(CustomComponent.INFO);
		weg.setText("weg");
		g.add(plz);
		g.add(halb);
		g.add(weg);
		// A field added and then removed is neither listed nor shown.
		g.remove(weg);
		Font font = new Font("Serif", Font.BOLD, 16);
		// The font is set on the GUI before show and is expected to carry over to the fields.
		g.setFont(font);
		String printed = stderr(() -> show(g));
		assertEquals(Arrays.asList(plz, halb), g.getCompons());
		assertEquals("12", g.getInput("plz"));
		assertEquals("12", ((TextField) plz.getComp()).getText());
		assertEquals(font, plz.getFont());
		// The string field without ident is left empty and "Zu wenige Eingaben" is printed to
		// stderr.
		assertEquals(0, halb.getComponentCount());
		assertTrue(printed.contains("Zu wenige Eingaben"));

		enter((TextField) plz.getComp(), "1a");
		// The message shows the pattern with + written as {1,}; the rejected entry leaves "12"
		// stored.
		assertTrue(closeErrorDialog().contains("[0-9]{1,}"));
		assertEquals("12", g.getInput("plz"));
	}
}
