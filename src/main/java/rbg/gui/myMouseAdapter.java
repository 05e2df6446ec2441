package rbg.gui;

import java.awt.Panel;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * MouseAdapter, der verwendet wird, wenn ein MouseEvent vorgefallen ist
 * und folglich zuerst zum Einstellen der richtigen Komponente und dann
 * zum ausblenden der Hilfe notwendig ist.
 * 
 * @see CustomComponent
 * @see GUI
 */
class myMouseAdapter extends MouseAdapter {
	/**
	 * Stays null when built without a GUI, so no help is shown then.
	 */
	Panel helpPanel = null;
	int helpPanelWidth;
	String helpText = null;
	CustomComponent cd;
	
	/**
	 * Konstruktor
	 * 
	 * Vor allem in der Def. der Eigenschaft helpPanel wird ein Wert
	 * eingetragen.
	 * 
	 * @param cd CustomComponent
	 * @param gui GUI zu dem er gehoert
	 * @see CustomComponent
	 * @see GUI
	 */	
	myMouseAdapter(CustomComponent cd, GUI gui) {
		this.cd = cd;
		if (gui != null) {
			helpPanel = gui.helpPanel;			
			helpPanelWidth = gui.getHelpPanelWidth();
			helpText = cd.getHelpText();
		}
	}
	
	public void mouseEntered(MouseEvent e) {
		// Hovering moves focus to the component when autofocus is on.
		if (cd.getAutoFocus() && cd.getComp()!=null)
			cd.getComp().requestFocus();
		if (helpPanel != null && helpText != null) {
			helpPanel.removeAll();
			helpPanel.add(new MultiLineLabel(helpText,helpPanelWidth));			
			helpPanel.validate();
			helpPanel.doLayout();
		}
	}
	/**
	 * Help is cleared on exit even if focus stays on the component.
	 */
	public void mouseExited(MouseEvent e) {
		if (helpText != null && helpPanel != null) {
			helpPanel.removeAll();
			helpPanel.validate();
			helpPanel.doLayout();
			// Also lays out the parent so it reflows around the emptied panel.
			helpPanel.getParent().doLayout();
		}
	}	
}
