/*
 * Event fired by a GUI with an id of OK, CANCEL or BUTTON3. The input accessors read the GUI's
 * live ergebnisse table, so they return current values rather than a copy.
 */
package rbg.gui;

import java.util.EventObject;
import java.util.Hashtable;

public class GuiEvent extends EventObject {
	protected GUI gui;
	protected int id;
	public static final int OK = 0;
	public static final int CANCEL = 1;
	public static final int BUTTON3 = 2;
	
	public GuiEvent(GUI source, int id) {
		super(source);
		this.gui = source;
		this.id = id;
	}
	
	public Object getInput(String ident) {
		return gui.ergebnisse.get(ident);
	}
	
	public Hashtable getAllInput() {
		return gui.ergebnisse;
	}
	
	public GUI getGui() {
		return gui;
	}
	
	public int getID() {
		return id;
	}
}
