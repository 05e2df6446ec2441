package rbg.gui;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Vector;

/**
 * GUI
 */
public class GUI extends Container {
	Frame parent;
	Vector compons = new Vector();
	Panel mainPanel,helpPanel;
	ScrollPane helpScrollPanel;
	Panel frameInhalt;
	Dimension preferredSize;

	Hashtable ergebnisse = new Hashtable();

	Vector listeners = new Vector();

	private String button1Text="OK";
	private String button2Text="Abbruch";
	private String button3Text="";

	private Font font=new Font("Serif",Font.PLAIN,12);

    private boolean autoFocus = false;

	/**
	 *  Setzt den zu verwendenden Font.
	 */
	public void setFont(Font newFont) {
		font=newFont;
		super.setFont(newFont);
	}
	/**
	 *  liefert den zu verwendenden Font zurück.
	 */
	public Font getFont() {
		return font;
	}
	/**
	 *  setzt die Beschriftung von Cancel-Button.
	 */
	public void setButton2Text(String button2Text) {
		this.button2Text = button2Text;
	}
	/**
	 * Liefert die Beschriftung von Cancel-Button zurück.
	 */
	public String getButton2Text() {
		return button2Text;
	}
	/**
	 *  setzt die Beschriftung von OK-Button.
	 */
	public void setButton1Text(String button1Text) {
		this.button1Text = button1Text;
	}
	/**
	 * Liefert die Beschriftung von OK-Button zurück.
	 */
	public String getButton1Text() {
		return button1Text;
	}
	/**
         *  Setzt die Beschriftung des dritten Buttons
         */
        public void setButton3Text(String button3Text) {
                this.button3Text = button3Text;
        }
        /**
         *  Liefert die Beschriftung des dritten Buttons zurück
         */
        public String getButton3Text() {
                return button3Text;
        }

	public Vector getCompons() {
		return compons;
	}

	/**
	 * Setzt AutoFocus für die GUI und alle enthaltenen CustomComponenten.
	 */
	public void setAutoFocus(boolean focus) {
		this.autoFocus=focus;
		for (int i=0; i<compons.size(); i++) {
			((CustomComponent)compons.elementAt(i)).setAutoFocus(focus);
		}
	}
	public boolean getAutoFocus() {
		return autoFocus;
	}
	/**
	 *	Konstruktor eienr GUI. Alle Componenten und Eigenschaften werden aus der angegebenen Datei gelesen.
	 *	Das Format muss hierbei dem internen Format der CustomComponent entsprechen.
	 *
	 */
	public GUI(String file, Dimension preferredSize, Frame parent) {
		// Bypasses the overridden setFont. The font field is already initialised at this point.
		super.setFont(font);
		this.parent=parent;
		this.preferredSize=preferredSize;

		// The file is closed again when reading ends or fails.
		try (FileInputStream f = new FileInputStream(file)) {
			BufferedReader d = new BufferedReader(new InputStreamReader(f));
			String zeile;
			String[] compon;

			// Lines before one that starts with "$" are skipped. A block runs from that line to
			// the next empty line, which stays as its last element. At end of file without an
			// empty line, the block ends with "" followed by null.
			while ((zeile=d.readLine())!=null) {
				while (zeile!=null && !zeile.startsWith("$")) {
					zeile=d.readLine();
				}
				if (zeile!=null) {
					Vector v = new Vector();
					v.addElement(zeile);
					String w = d.readLine();
					try {
                                		while (w.compareTo("")!=0) {
							v.addElement(w);
							w=d.readLine();
                                		}
					} catch (NullPointerException ne) {v.addElement("");}
					v.addElement(w);

					compon = new String[v.size()];
					v.copyInto(compon);

					try {
						CustomComponent cc = new CustomComponent(compon);

						compons.addElement(cc);
						// Only components that already have a value go into the results. A block
						// that fails to parse is printed and skipped.
						if (cc.getBelegt()) {
							ergebnisse.put(cc.getIdent(), cc.getValue());
						}
					} catch (ComponentFormatException ce) {
            					System.err.println(ce);
					}
				}
			}
		} catch (IOException e) {System.err.println(e);}
	}
	/**
	 *	Konstruktor eienr GUI. Alle Componenten und Eigenschaften werden aus der angegebenen Datei gelesen.
	 *	Das Format muss hierbei dem internen Format der CustomComponent entsprechen.
	 *
	 */
	public GUI(String file, Frame parent) {
		this(file, new Dimension(750,550), parent);
	}

	public GUI(Dimension preferredSize, Frame parent) {
		super.setFont(font);
		
		this.parent=parent;
		this.preferredSize=preferredSize;
	}

	public GUI(Dimension preferredSize) {
		this(preferredSize, null);	
	}

	public GUI() {
		this(new Dimension(750,550), null);
	}
	/**
	 *	Fügt eine CustomComponent der GUI hinzu.
	 *
	 */
	public void add(CustomComponent cc) {
		compons.addElement(cc);
		if (cc.isBelegt()) {
			ergebnisse.put(cc.getIdent(), cc.getValue());
		}
	}
	/**
	 *	Entfernt eine CustomComponent.
	 *
	 */
	public void remove(CustomComponent cc) {
		// Values already stored under this component's ident stay in the results.
		compons.removeElement(cc);
	}
	/**
	 *	Erzeugt eine GUI mit zwei Hälften. Die linke enthält alle CustomComponenten,
	 *	die rechte deren Hilfe-Text (mit Cyan-Hintergrund)
	 *
	 */
	public void createPanel() throws ComponentFormatException {
		// Rebuilds the whole layout each time, so it may be called again after components change.
		this.removeAll();
		helpPanel = new Panel();
		helpPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20,20));
		mainPanel = new Panel();

		GridBagLayout gbag = new GridBagLayout();
		mainPanel.setLayout(gbag);
		GridBagConstraints c = new GridBagConstraints();

		// REMAINDER puts every component on its own row, stretched both ways.
		c.gridwidth = GridBagConstraints.REMAINDER;

		c.fill = GridBagConstraints.BOTH;


		for (int i=0; i<compons.size(); i++) {
			CustomComponent now = (CustomComponent)compons.elementAt(i);
			now.setFont(font);
                        now.setAutoFocus(autoFocus);
			now.create(this);

			gbag.setConstraints(now,c);

			mainPanel.add(now);
		}
		frameInhalt = new Panel();
		frameInhalt.setLayout(new BorderLayout());
		frameInhalt.add("Center", mainPanel);

		Container buttonContainer = new Panel();
		buttonContainer.setLayout(new FlowLayout(FlowLayout.CENTER, 10,10));
		Button button1 = new Button(button1Text);
		button1.addActionListener(new inputFinishedListener("ok"));
		buttonContainer.add(button1);
		// An empty label leaves that button out. The first button is always shown.
		if(button2Text.compareTo("")!=0) {
			Button button2 = new Button(button2Text);
			button2.addActionListener(new inputFinishedListener("cancel"));
			buttonContainer.add(button2);
		}
		if(button3Text.compareTo("")!=0) {
                        Button button3 = new Button(button3Text);
                        button3.addActionListener(new inputFinishedListener("button3"));
                        buttonContainer.add(button3);
                }
		frameInhalt.add("South",buttonContainer);

		ScrollPane mainScrollPanel = new ScrollPane();
		// The main area gets 65% and the help area 35% of the width minus 30. For 750x550 the main
		// area is 468 wide and both are 530 high.
		mainScrollPanel.setSize((int)(0.65*(preferredSize.width-30)),preferredSize.height-20);
		mainScrollPanel.add(frameInhalt);
		this.setLayout(new FlowLayout());
		this.add(mainScrollPanel);

		helpScrollPanel = new ScrollPane();
		helpScrollPanel.setSize((int)(0.35*(preferredSize.width-30)),preferredSize.height-20);
		helpPanel.add(new Label("Hilfe"));
		helpPanel.setBackground(Color.cyan);
		helpScrollPanel.add(helpPanel);
		this.add(helpScrollPanel);

		this.setSize(getPreferredSize());
 	}
	/**
	 *	Zeigt die GUI an. Durch das Boolean kann die Sichtbarkeit gesteuert werden.
	 *
	 */
	public void display(boolean b) {
		this.validate();
		this.setVisible(b);
	}

	public void display() {
		this.validate();
		this.setVisible(true);
	}
	/**
	 * Liefert die voreingestellte Größe zurück.
	 *
	 */
	public Dimension getPreferredSize() {
		return preferredSize;
	}
	/**
	 *	Liefert die im PreferredSize angegebene Breite der GUI zurück.
	 *
	 */
	public int getWidth() {
		return preferredSize.width;
	}
	/**
	 * Setzt die Breite fest.
	 *
	 */
	public void setWidth(int width) {
		// Changes the stored Dimension in place, which is the same object the caller passed to the
		// constructor or setPreferredSize.
		preferredSize.width = width;
	}
	/**
	 *	Liefert die im PreferredSize angegebene Höhe der GUI zurück.
	 *
	 */
	public int getHeight() {
		return preferredSize.height;
	}
	/**
	 * setzt die Höhe fest.
	 *
	 */
	public void setHeight(int height) {
		preferredSize.height = height;
	}
	/**
	 * Setzt eine bevorzugte Größe.
	 *
	 */
	public void setPreferredSize(Dimension preferredSize) {
		this.preferredSize=preferredSize;
	}

	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	/**
	 * Uses a margin of 35 rather than 30, so width 750 gives 250 here and 464 for the main width.
	 */
	int getHelpPanelWidth() {
		return (int)(0.35*(preferredSize.width-35));
	}

	int getMainPanelWidth() {
		return (int)(0.65*(preferredSize.width-35));
	}

	public Insets getInsets() {
		return new Insets(5,5,5,5);
	}
	/**
	 *	Mit dieser Methode wird die Vollständigkeit der GUI überprüft.
	 *	Dafür wird das Array der CustomComponenten durchsucht, ob alle
	 *	CustomComponenten, die markiert sind, auch besetzt sind.
	 *
	 */
	public Component isInputComplete() {
		CustomComponent inputError = null;
		for(int i=0;i<compons.size();i++) {
			CustomComponent t = (CustomComponent)compons.elementAt(i);
			// There is no early exit, so the last flagged component without a value is returned,
			// or null when every flagged one is filled.
			if (t.getFlag()&&(!t.getBelegt())) {inputError=t;}
		}
		return inputError;
	}

	public void addGuiListener(GuiListener l) {
		listeners.addElement(l);
	}

	public void removeGuiListener(GuiListener l) {
		listeners.removeElement(l);
	}

	private void fireEvent(GuiEvent ame) {
		// Works on a copy so that listeners which add or remove themselves during dispatch do not
		// disturb this round.
		Vector l=(Vector)listeners.clone();
		for(int i=0;i<l.size();i++) {
			((GuiListener)l.elementAt(i)).actionPerformed(ame);
		}
	}

	public Object getInput(String ident) {
		return ergebnisse.get(ident);
	}

	/**
	 * Returns the live table, not a copy.
	 */
	public Hashtable getAllInput() {
		return ergebnisse;
	}

	class inputFinishedListener implements ActionListener {
		String cmd;

		inputFinishedListener(String s) {
			cmd=s;
		}

		/**
		 * The first button fires OK, cancel CANCEL and the third BUTTON3. Cancel and the
		 * third button fire even with missing input. The first fires only when input is complete;
		 * otherwise an error is shown and focus moves to the missing field.
		 */
		public void actionPerformed(ActionEvent e) {
			Component a = isInputComplete();
			if (cmd.compareTo("button3")==0) {
				fireEvent(new GuiEvent(GUI.this, GuiEvent.BUTTON3));
			}
			else {
				if (cmd.compareTo("cancel")!=0&&a!=null) {
					if(parent != null) {
						new ErrorDialog(parent, "Es wurden nicht alle notwendigen Eingaben gemacht. Bitte füllen Sie die entsprechenden Felder (z.B. "+a.getName()+") noch aus oder brechen Sie ab.");
					} else {					
					    new ErrorDialog("Es wurden nicht alle notwendigen Eingaben gemacht. Bitte füllen Sie die entsprechenden Felder (z.B. "+a.getName()+") noch aus oder brechen Sie ab.");
					}
					a.requestFocus();
				}
				else {
					fireEvent(new GuiEvent(GUI.this, (cmd.compareTo("cancel")==0?GuiEvent.CANCEL:GuiEvent.OK)));
				}
			}
		}
	}
}
