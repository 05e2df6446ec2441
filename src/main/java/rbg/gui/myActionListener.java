package rbg.gui;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener, der verwendet wird, wenn eine TextComponent wie TextField
 * oder TextArea, die einspaltig ist, verwendet wird.
 * Sie wird vorehmlich verwendet um ueberpruefen, ob der Nutzer eine gueltige
 * Eingabe in eine Komponente gemacht hat.
 * 
 * @see CustomComponent
 */
class myActionListener implements ActionListener {
	
	CustomComponent cd;
	Frame parent;
	GUI gui;
	
	/**
	 * Konstruktor
	 * 
	 * @see CustomComponent
	 * @see GUI
	 */
	myActionListener(CustomComponent c, GUI gui) {
		this.cd = c;
		this.parent = gui.parent;
		this.gui = gui;
	}
	
	/**
	 * The action command is taken as the entered text.
	 */
	public void actionPerformed(ActionEvent e) {
		String temp = e.getActionCommand();

		// Invalid input leaves the stored result and the value unchanged, and focus goes back to
		// the field.
		if (cd.isValid(temp)) {			
			// Valid input is stored under the component's ident even when it is the empty string.
			// Empty input only clears belegt.
			gui.ergebnisse.put(cd.getIdent(), temp);
			cd.setValue(temp);
			if (temp.compareTo("") == 0) {
				cd.setBelegt(false);
			} else {
				cd.setBelegt(true);
			}
		} else {
                        ((Component) e.getSource()).requestFocus();
			String errorString = "Falsche Eingabe./Erwartet wird eine Eingabe";
			// Only STRING and ZAHL add detail. An int range takes precedence over a float range.
			switch (cd.getType()) {
				case CustomComponent.STRING :
					errorString += ", die folgendem regulären Ausdruck entspricht:/" + cd.getRegExp().toString();
					break;
				case CustomComponent.ZAHL :
					if (cd.getIntBereich() != null) {
						errorString += " im Bereich von " + cd.getIntBereich(0) + " bis " + cd.getIntBereich(1)+" (Ganzzahlig).";
					} else if (cd.getFloatBereich() != null) {
						errorString += " im Bereich von " + cd.getFloatBereich(0) + " bis " + cd.getFloatBereich(1)+".";
					} else {
						errorString += ", die eine Zahl ist.";
					}
			}

			if (parent != null)
				new ErrorDialog(parent, errorString);
			else
				new ErrorDialog(errorString);

		}
	}
}
