/*
 * Shows an error message in its own window with an OK button, after printing the bell character.
 * The constructor creates the window and calls display, which lays out the text and button, adds
 * this panel to the window and shows it. OK, or Enter on the button, disposes the window.
 */
package rbg.gui;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Klasse zur Anzeige von Fehlermeldungen.
 */
public class  ErrorDialog extends Panel {
	/**
	 * The window holding this panel; disposing it closes the message.
	 */
	private Window f;
	private String text;

	public void setText(String text){
		this.text=text;
	}
	public String getText() {
		return text;
	}

	public ErrorDialog(Frame parent, String text) {
		// With a parent, the dialog is modal and blocks input to that parent while shown; without
		// one, a separate frame is used.
		if(parent != null){
			f = new Dialog(parent, "Fehler", true);
		} else {
			f = new Frame("Fehler");
		}
		this.text=text;
		display();
	}

	public void display(){

                setLayout(new BorderLayout());

                // Signalton ausgeben
                System.out.print("\007");

                this.setFont(new Font("Serif", Font.PLAIN, 14));

		add("Center",  new MultiLineLabel(text, 30, 20, 300));

		Button okButton = new Button("Ok");
        	requestFocus();

               	Container buttonContainer = new Panel();
                buttonContainer.add(okButton);

		this.add("South", buttonContainer);

                okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				f.dispose();
			}
		});

                okButton.addKeyListener(new KeyAdapter () {
			public void keyPressed(KeyEvent e) {
        	        	// Enter pressed on the focused OK button closes the window too. The key press
        	        	// is used, so the rest of an Enter that opened the dialog does not close it.
        	        	if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					f.dispose();
				}
			}
		});
                f.add(this);
                f.pack();
		// For a modal dialog this call blocks until the window is disposed, so the constructor
		// returns only after OK.
		f.setVisible(true);
        }

	public ErrorDialog(String text) {
		this(null, text);
	}

	public ErrorDialog() {
		this(null,"Dies ist eine Beipielfehlermeldung");
	}

	/**
	 * Keeps room for the message and the button.
	 */
	public Dimension getMinimumSize() {
		return new Dimension(300,200);
	}
}
