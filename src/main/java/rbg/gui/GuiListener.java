/*
 * Callback that a GUI invokes with a GuiEvent.
 */
package rbg.gui;

import java.util.EventListener;

public interface GuiListener extends EventListener {
	public void actionPerformed( GuiEvent e );
}
