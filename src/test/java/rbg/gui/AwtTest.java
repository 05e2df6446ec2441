package rbg.gui;

import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Robot;
import java.awt.TextComponent;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.FocusListener;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;

/**
 * Hilfen für die Tests mit echten AWT-Fenstern: Warten mit Frist, Suchen von Komponenten,
 * Eingaben über Events auf den echten Feldern.
 */
abstract class AwtTest {
	/** Eine Maske mit jeder Art von Feld. */
	static final String SPEC = String.join("\n",
		"$headline", "$text", "Titel", "",
		"$info", "$text", "Bitte ausfuellen", "",
		"$string", "$ident", "name", "$text", "Name", "$laenge", "10", "$regexp", "[a-z]+",
		"$notwendig", "true", "$hilfe", "Nur Kleinbuchstaben", "",
		"$zahl", "$ident", "alter", "$text", "Alter", "$bereich", "[1;120]", "$hilfe", "Ganze Zahl", "",
		"$liste", "$ident", "anrede", "$text", "Anrede", "$maxauswahl", "1",
		"$eintrag", "Frau", "$eintrag", "Herr", "",
		"$liste", "$ident", "hobby", "$text", "Hobby", "$maxauswahl", "2",
		"$eintrag", "a", "$eintrag", "b", "$eintrag", "c", "",
		"$textarea", "$ident", "notiz", "$text", "Notiz", "$hilfe", "Freier Text", "");

	static Robot robot;
	static {
		try {
			robot = new Robot();
		} catch (java.awt.AWTException e) {
			throw new IllegalStateException(e);
		}
	}

	Frame frame;

	/**
	 * Ohne Fenstermanager bekommt das Fenster unter dem Mauszeiger den Fokus; der Zeiger kommt
	 * daher in eine freie Ecke.
	 */
	@BeforeClass
	public static void parkPointer() {
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		robot.mouseMove(d.width - 1, d.height - 1);
	}

	static String writeSpec(String text) throws IOException {
		File f = File.createTempFile("spec", null);
		f.deleteOnExit();
		try (FileWriter w = new FileWriter(f)) {
			w.write(text);
		}
		return f.getPath();
	}

	/** Baut die GUI wie das Programm test aus der Datei und zeigt sie. */
	GUI show(String spec) throws Exception {
		frame = new Frame("Test");
		GUI g = new GUI(writeSpec(spec), frame);
		show(g);
		return g;
	}

	void show(GUI g) throws Exception {
		edt(() -> {
			try {
				g.createPanel();
			} catch (ComponentFormatException e) {
				throw new RuntimeException(e);
			}
			g.display();
			frame.add(g);
			frame.pack();
			frame.setVisible(true);
		});
		activate(frame);
	}

	/**
	 * Holt das Fenster nach vorn, bis es den Fokus hat; hilft das nicht, ein Klick in seine
	 * Ecke, wie ihn der Nutzer machen würde.
	 */
	static void activate(Window w) throws Exception {
		long[] n = {0};
		waitFor(() -> {
			if (!w.isFocused()) {
				if (++n[0] % 10 == 0) {
					robot.mouseMove(w.getX() + 2, w.getY() + 2);
					robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
					robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
					parkPointer();
				} else {
					EventQueue.invokeLater(w::toFront);
				}
			}
			return w.isFocused() && w.getFocusOwner() != null;
		});
	}

	static void edt(Runnable r) throws Exception {
		EventQueue.invokeAndWait(r);
	}

	static void waitFor(BooleanSupplier cond) throws Exception {
		long end = System.currentTimeMillis() + 5000;
		while (!cond.getAsBoolean()) {
			assertTrue("Zeit abgelaufen", System.currentTimeMillis() < end);
			Thread.sleep(50);
		}
		edt(() -> { });
	}

	static Component focusOwner() {
		return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
	}

	static void focus(Component c) throws Exception {
		edt(c::requestFocus);
		waitFor(() -> focusOwner() == c);
	}

	/** Wartet auf den sichtbaren Fehlerdialog, liefert seinen Text und schließt ihn mit Ok. */
	static String closeErrorDialog() throws Exception {
		Window[] w = new Window[1];
		waitFor(() -> (w[0] = errorWindow()) != null);
		String text = find(w[0], MultiLineLabel.class).get(0).getLabel();
		press(button(w[0], "Ok"));
		waitFor(() -> !w[0].isDisplayable());
		return text;
	}

	interface Step {
		void run() throws Exception;
	}

	/**
	 * Führt den Schritt aus, der den Fehlerdialog öffnet, schließt ihn und erwartet danach den
	 * Fokus bei der Komponente. Ohne Fenstermanager geht unter Last eine Fokusanfrage, die mit dem
	 * Dialog um das Fenster wetteifert, manchmal verloren; daher bis zu drei Versuche.
	 */
	static String focusAfterDialog(Window frame, Step step, Component expected) throws Exception {
		for (int i = 1; ; i++) {
			step.run();
			String text = closeErrorDialog();
			activate(frame);
			long end = System.currentTimeMillis() + 2000;
			while (focusOwner() != expected && System.currentTimeMillis() < end) {
				Thread.sleep(50);
			}
			if (focusOwner() == expected) {
				return text;
			}
			assertTrue("Fokus nicht bei " + expected.getName(), i < 3);
		}
	}

	/** Führt den Schritt aus und liefert, was er auf stderr schrieb. */
	static String stderr(Step step) throws Exception {
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setErr(new PrintStream(out, true));
		try {
			step.run();
		} finally {
			System.setErr(err);
		}
		return out.toString();
	}

	static Window errorWindow() {
		for (Window w : Window.getWindows()) {
			if (w.isShowing() && "Fehler".equals(w instanceof Frame ? ((Frame) w).getTitle()
				: ((java.awt.Dialog) w).getTitle())) {
				return w;
			}
		}
		return null;
	}

	static <T> List<T> find(Container c, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component k : c.getComponents()) {
			if (type.isInstance(k)) {
				found.add(type.cast(k));
			}
			if (k instanceof Container) {
				found.addAll(find((Container) k, type));
			}
		}
		return found;
	}

	static Button button(Container c, String label) {
		for (Button b : find(c, Button.class)) {
			if (b.getLabel().equals(label)) {
				return b;
			}
		}
		return null;
	}

	/** Drückt den Knopf; ein modaler Dialog darf dabei offen bleiben. */
	static void press(Button b) {
		EventQueue.invokeLater(() -> b.dispatchEvent(
			new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel())));
	}

	/** Eingabe mit Enter: der Text des Feldes wird zum Kommando, wie in myFocusListener. */
	static void enter(TextComponent t, String text) throws Exception {
		edt(() -> t.setText(text));
		EventQueue.invokeLater(() -> t.dispatchEvent(
			new ActionEvent(t, ActionEvent.ACTION_PERFORMED, t.getText())));
		edt(() -> { });
	}

	/** Ein Klick auf das Kästchen: erst der Zustand, dann das ItemEvent, wie vom Peer. */
	static void click(Checkbox cb, boolean on) throws Exception {
		EventQueue.invokeLater(() -> {
			cb.setState(on);
			cb.dispatchEvent(new ItemEvent(cb, ItemEvent.ITEM_STATE_CHANGED, cb.getLabel(),
				on ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
		});
		edt(() -> { });
	}

	static Checkbox box(Container g, String label) {
		for (Checkbox cb : find(g, Checkbox.class)) {
			if (cb.getLabel().equals(label)) {
				return cb;
			}
		}
		return null;
	}

	static CustomComponent compon(GUI g, String ident) {
		for (Object o : g.getCompons()) {
			if (ident.equals(((CustomComponent) o).getIdent())) {
				return (CustomComponent) o;
			}
		}
		return null;
	}

	@After
	public void closeWindows() throws Exception {
		edt(() -> {
			for (Window w : Window.getWindows()) {
				// Beim Schließen prüft kein Feld mehr seine Eingabe.
				for (Component c : find(w, Component.class)) {
					for (FocusListener l : c.getFocusListeners()) {
						c.removeFocusListener(l);
					}
				}
				w.dispose();
			}
		});
		long end = System.currentTimeMillis() + 1000;
		while (KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow() != null
			&& System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
	}
}
