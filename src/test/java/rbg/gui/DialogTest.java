/*
 * Tests the error dialog and MultiLineLabel. With a parent frame the dialog is a modal Dialog
 * owned by that frame, so the code that opened it does not go on until Ok is pressed; without a
 * parent it shows as a Frame of its own. The label tests measure text with a Serif 12 point
 * FontMetrics and expect the label to lay out and paint with the same measures.
 */
package rbg.gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * Fehlerdialog und mehrzeiliges Label (Jobs 8 und 9).
 */
public class DialogTest extends AwtTest {

	@Test
	public void errorDialogIsModalOverParentOrHasOwnWindow() throws Exception {
		frame = new Frame("Test");
		edt(() -> frame.setVisible(true));
		boolean[] returned = {false};
		// The dialog is opened with invokeLater because a modal dialog blocks the task that opens
		// it; returned stays false until Ok is pressed, which the test checks first.
		EventQueue.invokeLater(() -> {
			new ErrorDialog(frame, "Zeile eins/Zeile zwei");
			returned[0] = true;
		});
		Window[] w = new Window[1];
		waitFor(() -> (w[0] = errorWindow()) != null);
		assertTrue(((Dialog) w[0]).isModal());
		assertSame(frame, w[0].getOwner());
		MultiLineLabel l = find(w[0], MultiLineLabel.class).get(0);
		// lines is read only after getPreferredSize has run on the event thread; the tests treat
		// that call as the step that splits the text.
		edt(l::getPreferredSize);
		assertArrayEquals(new String[] {"Zeile eins", "Zeile zwei"}, l.lines);
		assertFalse(returned[0]);
		press(button(w[0], "Ok"));
		waitFor(() -> returned[0] && !w[0].isDisplayable());

		edt(() -> new ErrorDialog("ohne Eltern"));
		Window f = errorWindow();
		assertTrue(f instanceof Frame);
		Button ok = button(f, "Ok");
		// Das getippte Zeichen eines Enter, das den Dialog geöffnet hat, schließt ihn nicht.
		edt(() -> ok.dispatchEvent(new KeyEvent(ok, KeyEvent.KEY_TYPED, 0, 0,
			KeyEvent.VK_UNDEFINED, '\n')));
		assertTrue(f.isDisplayable());
		// Only the pressed Enter key closes the dialog, while the typed '\n' sent before must not.
		edt(() -> ok.dispatchEvent(new KeyEvent(ok, KeyEvent.KEY_PRESSED, 0, 0,
			KeyEvent.VK_ENTER, '\n')));
		waitFor(() -> !f.isDisplayable());
	}

	@Test
	public void multiLineLabelBreaksWrapsAndAsksForItsSize() {
		FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(new Font("Serif", Font.PLAIN, 12));
		MultiLineLabel l = new MultiLineLabel("eins/zwei\ndreizehn");
		// A '/' also breaks a line, so there are three lines. The expected width is the widest
		// line, "dreizehn", plus 20, and the height is three font heights plus 20.
		assertEquals(new Dimension(fm.stringWidth("dreizehn") + 20, 3 * fm.getHeight() + 20),
			l.getPreferredSize());
		assertArrayEquals(new String[] {"eins", "zwei", "dreizehn"}, l.lines);

		// The width allows just "aaa bbb" plus the 20 margin, so the words wrap two per line.
		l = new MultiLineLabel("aaa bbb ccc ddd", fm.stringWidth("aaa bbb") + 20);
		l.getPreferredSize();
		assertArrayEquals(new String[] {"aaa bbb", "ccc ddd"}, l.lines);
	}

	@Test
	public void multiLineLabelAligns() {
		int[] expected = new int[3];
		int w = Toolkit.getDefaultToolkit().getFontMetrics(new Font("Serif", Font.PLAIN, 12))
			.stringWidth("Hallo");
		// Expected x of the first ink: margin 10 on the left, (200 - w) / 2 when centered, 200 -
		// 10 - w on the right; for w = 30 these are 10, 85 and 160, checked within 2 pixels.
		expected[MultiLineLabel.LEFT] = 10;
		expected[MultiLineLabel.CENTER] = (200 - w) / 2;
		expected[MultiLineLabel.RIGHT] = 200 - 10 - w;
		for (int a = 0; a < 3; a++) {
			MultiLineLabel l = new MultiLineLabel("Hallo", a, 0);
			l.setSize(200, 40);
			BufferedImage img = new BufferedImage(200, 40, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = img.createGraphics();
			g.setColor(Color.white);
			g.fillRect(0, 0, 200, 40);
			g.setColor(Color.black);
			g.setFont(new Font("Serif", Font.PLAIN, 12));
			l.paint(g);
			assertEquals("Ausrichtung " + a, expected[a], firstInk(img), 2);
		}
	}

	/**
	 * Scans column by column from the left and returns the first x holding a pixel that is not
	 * white, ignoring alpha; -1 for a blank image.
	 */
	static int firstInk(BufferedImage img) {
		for (int x = 0; x < img.getWidth(); x++) {
			for (int y = 0; y < img.getHeight(); y++) {
				if ((img.getRGB(x, y) & 0xffffff) != 0xffffff) {
					return x;
				}
			}
		}
		return -1;
	}
}
