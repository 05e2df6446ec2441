/*
 * Edits a CustomComponent as a JavaBeans customizer by showing a form and writing its input back.
 * setObject must run first: it stores the component, builds a GUI form of twelve CustomComponent
 * fields, most of them pre-filled from the component's current values, and registers this panel as
 * the form's listener. When a button fires, actionPerformed reads the fields by their ident
 * strings. On OK only, it rewrites and rebuilds the component; every event then notifies the
 * property change listeners.
 */
package rbg.gui;

import java.awt.Dimension;
import java.awt.Panel;
import java.beans.Customizer;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Customizer-Klasse für eine CustomComponent.
 */

public class CustomComponentCustomizer extends Panel implements Customizer, GuiListener {
	/**
	 * The component being edited; setObject sets it and actionPerformed changes it on OK.
	 */
	CustomComponent cc;
	/**
	 * Form shown inside this panel; each setObject call builds a new one.
	 */
	GUI f;
	/**
	 * Holds the listeners registered through the Customizer methods, with this panel as the event
	 * source.
	 */
	PropertyChangeSupport listeners=new PropertyChangeSupport(this);

	public void setObject(Object o) {
		// Anything that is not a CustomComponent throws ClassCastException here; later code needs
		// cc non-null.
		cc=(CustomComponent)o;

		// Same size as getPreferredSize, so the form fills the panel.
		f = new GUI(new Dimension(700,500));

		CustomComponent l = new CustomComponent();
		l.setType(CustomComponent.HEADLINE);
			l.setText("CustomComponentCustomizer");
			f.add(l);


		CustomComponent typl = new CustomComponent();
		typl.setMaxAuswahl(1);
		typl.setType(CustomComponent.LISTE);
		typl.addEintrag("String");
		typl.addEintrag("Zahl");
		typl.addEintrag("Liste");
		typl.addEintrag("Info");
		typl.addEintrag("Headline");
		typl.addEintrag("TextArea");
			// The ident is the key used to read input back in actionPerformed; "typ" comes back as
			// a Vector whose first element becomes the string type.
			typl.setIdent("typ");
		typl.setFlag(true);
		typl.setText("Bitte wählen Sie den Typ");
		typl.setHelpText("Wählen Sie hier den Typ der zu erzeugenden Componente.");
			f.add(typl);

		CustomComponent idf = new CustomComponent();
		idf.setType(CustomComponent.STRING);
		idf.setLength(10);
			idf.setIdent("ident");
		// Each pre-fill is wrapped so a failing getter or setter leaves the field at its default
		// instead of aborting the form.
		try {idf.setValue(cc.getIdent());} catch (Exception e) {}
		idf.setHelpText("Geben Sie hier eine Bezeichnug zur eindeutigen Identifikation des Feldes an./Die Eingabe ist notwendig für:/-String/-Zahl/-Liste/-Textarea");
		idf.setText("Name der Componente");
			f.add(idf);

		CustomComponent help = new CustomComponent();
		help.setType(CustomComponent.STRING);
			help.setIdent("helpText");
		help.setHelpText("Eingabe optional./Funktioniert nur innerhalb einer GUI-Umgebung.");
		help.setLength(30);
		try {help.setValue(cc.getHelpText());} catch (Exception e) {}
		help.setText("Hilfetext:");
			f.add(help);

		CustomComponent text = new CustomComponent();
		text.setType(CustomComponent.STRING);
		text.setFlag(true);
		text.setLength(20);
			text.setIdent("text");
		try {text.setValue(cc.getText());} catch (Exception e) {}
		text.setHelpText("Geben Sie den Text ein, der vor oder über der Componente stehen soll./Eingabe notwendig.");
		text.setText("Text:");
			f.add(text);

		CustomComponent flag = new CustomComponent();
		flag.setType(CustomComponent.LISTE);
			flag.setIdent("notwendig");
		flag.setHelpText("Wählen Sie hier, ob eine Eingabe in dieses Feld notwendig ist./Funktioniert nur innerhalb einer GUI-Umgebung.");
		flag.setText("Flag:");
		flag.setMaxAuswahl(1);
		flag.addEintrag("Eingabe notwendig?");
		f.add(flag);

		CustomComponent laenge = new CustomComponent();
		laenge.setType(CustomComponent.ZAHL);
			laenge.setIdent("length");
		// Concatenation turns the int into text, e.g. 20 becomes "20".
		try {laenge.setValue(""+cc.getLength());} catch (Exception e) {}
		laenge.setHelpText("Geben Sie ein, wie groß das Textfeld sein soll./Nur bei Strings von Bedeutung.");
		laenge.setText("Länge:");
			f.add(laenge);

		CustomComponent regexp = new CustomComponent();
		regexp.setType(CustomComponent.STRING);
		regexp.setLength(10);
		try {regexp.setValue(cc.getRegExp().toString());} catch (Exception e) {}
				regexp.setIdent("regex");
		regexp.setHelpText("Geben Sie einen regulären Ausdruck ein./Eingabe optional./Nur bei Strings von Bedeutung.");
		regexp.setText("RegExp:");
			f.add(regexp);

		CustomComponent ber = new CustomComponent();
		ber.setType(CustomComponent.STRING);
		ber.setLength(10);
		// Accepts only a bracketed pair of digits and dots separated by a semicolon, e.g.
		// "[1.5;10]"; "[1,10]" does not match.
		try {ber.setRegExp("\\[(\\d|\\.)+;(\\d|\\.)+\\]");} catch (Exception e) {}
				ber.setIdent("bereich");
		ber.setHelpText("Geben Sie einen Zahlbereich ein./Eingabe optional./Nur bei Zahlen von Bedeutung./Syntax: [a;b]");
		ber.setText("Bereich:");
			f.add(ber);

		CustomComponent maxAuswahl = new CustomComponent();
		maxAuswahl.setType(CustomComponent.ZAHL);
			maxAuswahl.setIdent("maxAuswahl");
		try {maxAuswahl.setValue(""+cc.getMaxAuswahl());} catch (Exception e) {}
		maxAuswahl.setHelpText("Geben Sie ein, wie viele Optionen angeklickt werden dürfen./Nur bei Listen von Bedeutung, dort aber notwendig.");
		maxAuswahl.setText("MaxAuswahl:");
			f.add(maxAuswahl);

		CustomComponent eint = new CustomComponent();
		eint.setType(CustomComponent.TEXTAREA);
			eint.setIdent("eintraege");
		// Joined with newlines, which actionPerformed splits on, so the list round-trips: entries
		// x and y become "x\ny" and come back as x and y.
		try {eint.setValue(String.join("\n", cc.getEintraege()));} catch (Exception e) {}
		eint.setHelpText("Geben Sie hier, durch Komma oder CR getrennt, die einzelnen Listeneinträge ein./Nur bei Listen von Bedeutung.");
		eint.setLength(30);
		eint.setText("Einträge:");
			f.add(eint);

		CustomComponent init = new CustomComponent();
		init.setType(CustomComponent.STRING);
		init.setLength(10);
			init.setIdent("init");
		try {init.setValue(cc.getValue());} catch (Exception e) {}
		init.setHelpText("Geben Sie hier einen Initialisierungswert an./Eingabe optional./Nur bei Strings und Zahlen von Bedeutung.");
		init.setText("Init:");
			f.add(init);

                        // An empty second label makes createPanel skip that button, so a component
                        // with belegung 0 gets only Apply.
                        if (cc.getBelegung()==0) {
				f.setButton2Text("");
			}
			else {
				f.setButton2Text("Cancel");
			}
			f.setButton1Text("Apply");

		this.add(f);
		// Registered before the form is created, so button events reach actionPerformed.
		f.addGuiListener(this);

		// Errors while building or showing the form are only printed, so the panel may stay empty.
		try {
			f.createPanel();
			f.display();
		} catch (Exception e) {System.out.println(e);}
	}


	public void actionPerformed(GuiEvent e) {
		// OK comes from the first button. CANCEL and the third button (BUTTON3) change nothing
		// here but still notify listeners below.
		if (e.getID()==GuiEvent.OK) {
			// Clears cc before the new settings are applied and create() below rebuilds it.
			cc.removeAll();

			cc.setText((String)e.getInput("text"));
			// Compares the string form of the selection with "[]", which is how an empty Vector
			// prints. The flag is set when anything is selected.
			cc.setFlag(((e.getInput("notwendig").toString()).compareTo("[]")!=0));
 			// A blank or non-numeric entry makes parseInt throw, so the old value stays; length
 			// below works the same way.
 			try {cc.setMaxAuswahl(Integer.parseInt((String)e.getInput("maxAuswahl")));} catch (Exception t) {}
			try {cc.setIdent((String)e.getInput("ident"));} catch (Exception t) {}
			try {cc.setHelpText((String)e.getInput("helpText"));} catch (Exception t) {}
			try {cc.setLength(Integer.parseInt((String)e.getInput("length")));} catch (Exception t) {}

			// Cleared first so the new entries replace the old list instead of adding to it.
			cc.setEintraege(new Vector());
			String eintraege = (String)e.getInput("eintraege");
			try {
				// Splits on commas and newlines and skips empty tokens: "a,,b\nc" gives a, b and
				// c. A null input throws and leaves the list empty.
				StringTokenizer wt = new StringTokenizer(eintraege,",\n",false);
				while (wt.hasMoreTokens()) {
					cc.addEintrag(wt.nextToken());
				}
			} catch (Exception t) {}


			// The first selected type name gets a "$" prefix, e.g. "Zahl" becomes "$Zahl"; with
			// nothing selected elementAt throws and the type is kept.
			try {cc.setStringType("$" + ((Vector)e.getInput("typ")).elementAt(0));} catch (Exception t) {}


			try {cc.setRegExp((String)e.getInput("regex"));} catch (Exception t) {}
			try {cc.setBereich((String)e.getInput("bereich"));} catch (Exception t) {}
			try {cc.setValue((String)e.getInput("init"));} catch (Exception t) {}
			// An empty value leaves the component not filled, as in myActionListener.
			if ("".equals(cc.getValue())) cc.setBelegt(false);

			// Rebuilds the component with the new settings and lays it out again.
			try {
				cc.create();
				cc.validate();
				cc.doLayout();
				cc.setVisible(true);
			} catch (Exception t) {System.out.println("Couldn't create CC: " + t);}
		}
		// Fires for every button alike; a null name and null values mean any property may have
		// changed.
		listeners.firePropertyChange(null,null,null);
     }

	public void addPropertyChangeListener(PropertyChangeListener l) {
		listeners.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		listeners.removePropertyChangeListener(l);
	}

	/**
	 * Fixed at the size the form is built with in setObject.
	 */
	public Dimension getPreferredSize() {
		return new Dimension(700,500);
	}

	public Dimension getMinimumSize() {
		return getPreferredSize();
	}
}
