package rbg.gui;

import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextComponent;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Listener, der verwendet wird, wenn eine TextComponent verwendet wird.
 * Er ueberprueft, ob beim Verlust der Fokussierung eine gueltige Eingabe
 * in die Komponente vorgenommen wurde. Dazu ruft er ein ActionEvent auf
 * der jeweiligen Komponente auf.
 * Er ueberprueft dann, ob eine neue Eingabe gemacht wurde im Vergleich
 * zu der alten.
 * 
 * @see CustomComponent
 * @see myActionListener
 * @see GUI
 */
class myFocusListener implements FocusListener {
	
	/**
	 * Read once in the constructor, so later changes are not seen here.
	 */
	String helpText;
	Panel helpPanel;
	/**
	 * Set on the first gain and cleared only by a permanent loss with a help panel, so eingabe
	 * keeps the text from before any temporary loss.
	 */
	boolean hasFocus = false;
	String eingabe;
	int helpPanelWidth;
	GUI gui;
	CustomComponent cd;
	
	/**
	 * Konstruktor
	 * 
	 * @param cd
	 * @param gui
	 * @see CustomComponent
	 */
	myFocusListener(CustomComponent cd, GUI gui) {
		this.gui = gui;
		this.helpPanelWidth = gui.getHelpPanelWidth();
		helpPanel = gui.helpPanel;
		helpText = cd.getHelpText();
		this.cd = cd;
	}
	
	public void focusGained(FocusEvent e) {
		if (!hasFocus) {
			if (e.getSource() instanceof TextComponent) {
				eingabe = ((TextComponent) e.getSource()).getText();										
			}
			hasFocus = true;
			if (helpText != null && helpPanel != null) {
				helpPanel.removeAll();
				helpPanel.add(new MultiLineLabel(helpText, helpPanelWidth));
				helpPanel.doLayout();
			}
		}
	}
	
	public void focusLost(FocusEvent e) {
		// Temporary losses are ignored. Without a help panel nothing is checked and hasFocus stays
		// set.
		if (!e.isTemporary() && helpPanel != null) {
			if (e.getSource() instanceof TextComponent) {				
				textComponentFocusLost(e);
			}
                        
			hasFocus = false;			
			helpPanel.removeAll();
			helpPanel.doLayout();
		}
	}

	
	/**
	 * Diese Methode wird aufgerufen, wenn die Komponente den Fokus verloren
	 * hat. Es wird zunaechst die Komponente auf Belegung geprueft. Wenn sie
         * nicht belegt ist, so wird auch der Eintrag in den Ergebnissen
         * geloescht.
         * Wurde die Komponente manipuliert, so wird noch geprueft, ob auf
         * der Komponente die textfeldspezifischen Tests vorgenommen werden,
         * was bei nicht einspaltigen Komponenten wie TextArea nicht vorgesehen
         * ist. Nun wird das Alte mit dem Neuen verglichen, und wenn sie ungleich
         * sind, so wird ein ActionEvent auf der Komponente dispatcht. Dieses kann
         * natuerlich nicht wieder zum Loeschen verwendet werden.
         * 
         * @param e
         * @see GUI
         * @see CustomComponent
         */
	private void textComponentFocusLost(FocusEvent e) {
		String temp = ((TextComponent) e.getSource()).getText();

		if (e.getSource() instanceof TextArea) {			
			// A TextArea skips validation. Its text is stored directly, and the entry is removed
			// when empty.
			boolean empty = (temp.compareTo("") == 0);
			cd.setBelegt(!empty);	
			gui.ergebnisse.put(cd.getIdent(), temp);			
			if (!cd.getBelegt())
				gui.ergebnisse.remove(cd.getIdent());
		} else {			
			// The event fires only when the text differs from the text at focus gain, also when the
			// field was emptied.
			if (eingabe != null && !temp.equals(eingabe)) {
				// The command is the current text, so the field's action listeners check it as if
				// Enter had been pressed.
				ActionEvent actionEvent = new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, temp);
				((TextComponent) e.getSource()).dispatchEvent(actionEvent);
			}
		}
	}
}
