package rbg.gui;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

/**
 * Listener, der verwendet wird, wenn eine Checkbox oder eine
 * Gruppe von Checkboxes verwendet wird.
 * Er wird vornehmlich verwendet, um die Auswahl darin zu
 * ueberpruefen, ob sie die Bedingungen wie maximale Auswahl
 * vor der Uebertragung der Daten mit GuiEvent erfuellt. Er wird
 * auf jeder Checkbox registriert.
 * 
 * @see CustomComponent
 * @see GUI
 */
class myItemListener implements ItemListener {
	int maxSelected;
	/**
	 * The same Vector is stored in ergebnisse, so changes here show in the results without another
	 * put.
	 */
	Vector selected;
	int nowSelected;
	GUI gui;
	Frame parent;
	CustomComponent cd;
	
	/**
	 * Konstruktor
	 * 
	 * @param c CustomComponent dieser Komponente
	 * @param gui GUI zu dem er gehoert
	 * @see CustomComponent
	 * @see GUI
	 */
	myItemListener(CustomComponent c, GUI gui) {
		this.cd = c;
		maxSelected = c.getMaxAuswahl();
		nowSelected = 0;
		this.gui = gui;
		this.parent = gui.parent;
		selected = new Vector();
		// The entry exists from the start and stays empty until something is chosen.
		gui.ergebnisse.put(c.getIdent(),selected);
	}
	
	/**
	 * Hier wird die Selection der Checkboxes geprueft, ob insgesamt
	 * zuviele ausgewaehlt wurden. In diesem Fall wird zurueckgesetzt
	 * und in jedem Fall das Vorhandensein der richtigen Anzahl von
	 * Selection geprueft
	 * 
	 */
	public void itemStateChanged(ItemEvent e) {

		if (e.getStateChange() == ItemEvent.SELECTED) {
			nowSelected ++;
			selected.addElement(((Checkbox) e.getSource()).getLabel());
		} else {
			nowSelected --;
			selected.removeElement(((Checkbox) e.getSource()).getLabel());
		}
		/*
		 * Bei Gruppen von Checkboxes muss die Anzahl der ausgewaehlten
		 * Eintraege auf eins gesetzt werden.
		 */
		CheckboxGroup   gruppe  = ((Checkbox) e.getSource()).getCheckboxGroup();
		// Only one box in a group can be on, so count and list are rebuilt from the group's
		// current choice.
		if(gruppe!=null){
		    nowSelected = 1;
		    selected.removeAllElements();
		    selected.addElement(gruppe.getSelectedCheckbox().getLabel());
		}
		// Each event moves the count by one, so going over the limit means exactly max + 1.
		// setState does not raise an ItemEvent, so count and list are corrected by hand. E.g. with
		// maxSelected 2, a third tick is undone and leaves 2.
		if (nowSelected == maxSelected + 1) {
			((Checkbox) e.getSource()).setState(false);
			nowSelected --;
			selected.removeElement(((Checkbox) e.getSource()).getLabel());
		
			if (parent != null)
				new ErrorDialog(parent, "Zu viele Optionen gewählt./Bitte erst andere abwählen!");
			else
				new ErrorDialog("Zu viele Optionen gewählt./Bitte erst andere abwählen!");
		}
		// belegt follows whether anything is selected.
		if (nowSelected == 0) {
			cd.setBelegt(false);
		} else {
			cd.setBelegt(true);
		}
	}
}
