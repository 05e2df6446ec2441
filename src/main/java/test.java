/*
 * Demo entry point that builds a GUI from "spec" inside a frame and shows it. The first GuiEvent
 * prints all input, unregisters its listener and exits; a format error is printed instead.
 */
import java.awt.Frame;

import rbg.gui.ComponentFormatException;
import rbg.gui.GUI;
import rbg.gui.GuiEvent;
import rbg.gui.GuiListener;

class test {
	public static void main(String args[]) {
		Frame f = new Frame("Test");
		final GUI g = new GUI("spec", f);
		try {
			g.createPanel();			
			g.display();
			f.add(g);
			f.pack();
			f.setVisible(true);
			g.addGuiListener(new GuiListener() {
				public void actionPerformed(GuiEvent e) {					
					System.out.println(e);
					System.out.println(e.getAllInput());		

					e.getGui().removeGuiListener(this);
					System.exit(0);
				}
			});
		} catch (ComponentFormatException e) {
			System.err.println(e);
		}
	}
}
