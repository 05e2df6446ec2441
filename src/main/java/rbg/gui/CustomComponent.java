package rbg.gui;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import com.stevesoft.pat.RegSyntax;
import com.stevesoft.pat.Regex;

/**
 * Beschreibung einer einzelnen Frage bzw. Information.
 * Diese Fragen bzw. Fragebeschreibungen werden von {@link GUI} verwaltet und
 * dargestellt.
 */
public class CustomComponent extends Panel {

    /**
     * Type String.
     */
    public static final int STRING = 0;

    /**
     * Type Zahl.
     */
    public static final int ZAHL = 1;

    /**
     * Type Liste.
     */
    public static final int LISTE = 2;

    /**
     * Type Info.
     */
    public static final int INFO = 3;

    /**
     * Type Text Area.
     */
    public static final int TEXTAREA = 5;

    /**
     * Type Headline.
     */
    public static final int HEADLINE = 4;

    /**
     * Zweipotenzen.
     */
    private final int zweipot[] = {1, 2, 4, 8, 16, 32, 64, 128, 256, 512, 1024};

    /**
     * Type.
     */
    private int type;

    /**
     * Ident.
     */
    private String ident;

    /**
     * Hilfetext.
     */
    private String helpText;

    /**
     * Text.
     */
    private String text;

    /**
     * Flag.
     */
    private boolean flag;

    /**
     * Länge.
     */
    private int length;

    /**
     * Regulärer Ausdruck.
     */
    private transient Regex regExp;

    /**
     * Intervall für Zahlen.
     */
    private int[] intBereich = null;

    /**
     * Intervall für Zahlen.
     */
    private float[] floatBereich = null;

    /**
     * Maximale Anzahl der auswählbaren Eigenschaften von Listenfeldern.
     */
    private int maxAuswahl;

    /**
     * Auswählbare Eigenschaften von Listenfeldern.
     */
    private Vector eintraege = new Vector();

    /**
     * Feldinhalt.
     */
    private String value = "";

    /**
     * Ist diesem Component automatisch der Fokus zu geben?
     */
    private boolean autoFocus = false;

    /**
     * Ist diesem Component automatisch der Fokus zu geben?
     * @param set True wenn ja, false wenn nicht.
     */
    public void setAutoFocus(final boolean set) {
        autoFocus = set;
    }

    /**
     * Soll diesem Component der Fokus gegeben werden.
     * @return Ist diesem Component automatisch der Fokus zu geben?
     */
    public boolean getAutoFocus() {
        return autoFocus;
    }

    /**
     * Maximale Breite eines Eintrags.
     */
    private int maxWidth = 0;

    /**
     * Wurde das Feld bereits mit einem gültigen Wert ausgefüllt?
     */
    private boolean belegt = false;

    /**
     * Typen.
     */
    private String[] types = {"$string", "$zahl", "$liste", "$info",
        "$headline", "$textarea"};

    /**
     * Eigenschaften.
     */
    private String[] properties = {"$hilfe", "$text", "$laenge", "$regexp",
        "$notwendig", "$bereich", "$maxauswahl", "$eintrag", "$ident",
        "$init"};

    /**
     * Notwendige Eigenschaften.
     */
    private int necProps[] = {1286, 1282, 1474, 1026, 1026, 1282};

    /**
     * Belegung.
     */
    private int belegung = 0;

    /**
     * Get the Belegung.
     * @return Belegung.
     */
    protected int getBelegung() {
        return belegung;
    }

    /**
     * Component.
     */
    private Component comp = null;

    /**
     * Set Type.
     * @param t Type.
     */
    public void setType(final int t) {
        type = t;
        // zweipot[10] (1024) is the type bit. It lies above the ten property bits, which follow
        // the index of properties through zweipot.
        belegung |= zweipot[10];
    }

    /**
     * Get Type.
     * @return Type.
     */
    public int getType() {
        return type;
    }

    /**
     * Set String Type.
     * @param t String Type.
     * @throws ComponentFormatException Format Exception.
     */
    public void setStringType(final String t)
    throws ComponentFormatException {
        type = -1;
        for (int i = 0; i < types.length; i++) {
            // Matching ignores case, and the match index becomes the type, so types must stay in
            // constant order (HEADLINE 4 before TEXTAREA 5).
            if (t.toLowerCase().compareTo(types[i]) == 0) {
                type = i;
            }
        }
        // On an unknown name, type is left at -1 and the type bit stays clear.
        if (type == -1) {
            throw new ComponentFormatException("Der Typ "
                + t + " ist nicht definiert.");
        }
        belegung |= zweipot[10];
    }

    /**
     * Get Ident.
     * @return Ident.
     */
    public String getIdent() {
        return ident;
    }

    /**
     * Set Ident.
     * @param s Ident.
     */
    public void setIdent(final String s) {
        ident = s;
        belegung |= zweipot[8];
    }

    /**
     * Set HelpText.
     * @param s Hilfetext.
     */
    public void setHelpText(final String s) {
        helpText = s;
        belegung |= zweipot[0];
    }

    /**
     * Get HelpText.
     * @return Hilfetext.
     */
    public String getHelpText() {
        return helpText;
    }

    /**
     * Get Text.
     * @return Text.
     */
    public String getText() {
        return text;
    }

    /**
     * Set Text.
     * @param s Text.
     */
    public void setText(final String s) {
        text = s;
        belegung |= zweipot[1];
    }

    /**
     * Set Flag.
     * @param b Flag.
     */
    public void setFlag(final boolean b) {
        flag = b;
        belegung |= zweipot[4];
    }

    /**
     * Get Flag.
     * @return Flag.
     */
    public boolean getFlag() {
        return flag;
    }

    /**
     * Set Length.
     * @param l Länge bzw. Anzahl der Schritte.
     */
    public void setLength(final int l) {
        length = l;
        belegung |= zweipot[2];
    }

    /**
     * Get Length.
     * @return Länge bzw. Anzahl der Schritte.
     */
    public int getLength() {
        return length;
    }

    /**
     * Get RegExp.
     * @return Regulärer Ausdruck.
     */
    public Regex getRegExp() {
        return regExp;
    }

    /**
     * Set RegExp.
     * @param r Regulärer Ausdruck.
     */
    public void setRegExp(final Regex r) {
        regExp = r;
        belegung |= zweipot[3];
    }

    /**
     * Set RegExp.
     * @param s Regulärer Ausdruck.
     * @throws ComponentFormatException Format Exception.
     */
    public void setRegExp(final String s)
    throws ComponentFormatException {
        try {
            regExp = new Regex();
            regExp.compile(s);
        } catch (final Throwable e) {
            // A pattern that fails to compile is replaced by ".*" so isValid still has one; the
            // $regexp bit stays clear.
            regExp = new Regex(".*");
            throw new ComponentFormatException(s
                + " ist kein gueltiger RegExp.");
        }
        belegung |= zweipot[3];
    }

    /**
     * Get Interval for number answers.
     * @return Intervall.
     */
    public int[] getIntBereich() {
        return intBereich;
    }

    /**
     * Get Interval for number answers.
     * @param i Index.
     * @return i <= n-te int Number of Interval.
     */
    public int getIntBereich(final int i) {
        return intBereich[i];
    }

    /**
     * Set Intervall for number answers.
     * @param b Intervall.
     * @throws ComponentFormatException Format Exception.
     */
    public void setIntBereich(final int[] b)
    throws ComponentFormatException {
        // Exactly two bounds are required; the caller's array itself is kept.
        if (b.length != 2) {
            throw new ComponentFormatException(
                "Der Bereich ist nicht definiert.");
        }
        intBereich = b;
        belegung |= zweipot[5];
    }

    /**
     * Set Intervall for number answers.
     * @param s Intervall.
     * @throws ComponentFormatException Format Exception.
     */
    public void setBereich(final String s)
    throws ComponentFormatException {
        // Expects "[min;max]" with '[' first, at least one character per bound and ']' after ';'.
        // Example "[1;10]": a = 0, sem = 2, b = 5, giving min "1" and max "10".
        final int a = s.indexOf("[");
        final int b = s.indexOf("]");
        final int sem = s.indexOf(";");
        if (a != 0 || b < 4 || sem < 2 || b <= sem) {
            throw new ComponentFormatException("Der Bereich "
                + s + " ist nicht definiert.");
        }
        final String min = s.substring(a + 1, sem);
        final String max = s.substring(sem + 1, b);
        // A '.' anywhere makes it a float range, e.g. "[0.5;2]" gives {0.5, 2.0}. Setting one kind
        // of range leaves the other untouched, and isValid uses intBereich whenever it is set.
        if (s.indexOf(".") == -1) {
            final int lower = Integer.parseInt(min);
            final int upper = Integer.parseInt(max);
            // Bounds must be strictly ascending; equal bounds are rejected.
            if (lower >= upper) {
                throw new ComponentFormatException("Der Bereich "
                    + s + " ist nicht definiert.");
            }
            intBereich = new int[2];
            intBereich[0] = lower;
            intBereich[1] = upper;
        } else {
            final float lower = Float.valueOf(min).floatValue();
            final float upper = Float.valueOf(max).floatValue();
            if (lower >= upper) {
                throw new ComponentFormatException("Der Bereich "
                    + s + " ist nicht definiert.");
            }
            floatBereich = new float[2];
            floatBereich[0] = lower;
            floatBereich[1] = upper;
        }
        belegung |= zweipot[5];
    }

    /**
     * Get Intervall of floats for number answers.
     * @return Intervall.
     */
    public float[] getFloatBereich() {
        return floatBereich;
    }

    /**
     * Get Intervall of floats for number answers.
     * @param i Index.
     * @return i <= n-te float Number of Interval.
     */
    public float getFloatBereich(final int i) {
        return floatBereich[i];
    }

    /**
     * Set Intervall for number answers.
     * @param f Intervall.
     * @throws ComponentFormatException Format Exception.
     */
    public void setFloatBereich(final float[] f)
    throws ComponentFormatException {
        if (f.length != 2) {
            throw new ComponentFormatException(
                "Der Bereich ist nicht definiert.");
        }
        floatBereich = f;
        belegung |= zweipot[5];
    }

    /**
     * Set maximale Anzahl auswählbarer Eigenschaften.
     * @param i Maximale Anzahl auswählbarer Eigenschaften.
     */
    public void setMaxAuswahl(final int i) {
        maxAuswahl = i;
        belegung |= zweipot[6];
    }

    /**
     * Get maximale Anzahl auswählbarer Eigenschaften.
     * @return Anzahl auswählbarer Eigenschaften.
     */
    public int getMaxAuswahl() {
        return maxAuswahl;
    }

    /**
     * Get Auswählbare Eigenschaften.
     * @return Vector mit auswählbaren Eigenschaften.
     */
    public Vector getEintraege() {
        return eintraege;
    }

    /**
     * Set Auswählbare Eigenschaften.
     * @param e Auswählbare Eigenschaften.
     */
    public void setEintraege(final Vector e) {
        eintraege = e;
        belegung |= zweipot[7];
    }

    /**
     * Add auswählbarer Eintrag.
     * @param s String mit einer auswählbare Eigenschaft.
     */
    public void addEintrag(final String s) {
        eintraege.addElement(s);
        belegung |= zweipot[7];
    }

    /**
     * Set Value.
     * @param s Wert des Feldes bzw. Deskriptor der Liste.
     */
    public void setValue(final String s) {
        // A value that isValid rejects is stored as "" with belegt false, and the $init bit is set
        // either way. For LISTE, INFO and HEADLINE isValid always fails, so their value is always
        // cleared.
        value = s;
        if (isValid(s)) {
            belegt = true;
        } else {
            value = "";
            belegt = false;
        }
        belegung |= zweipot[9];
    }

    /**
     * Get Value.
     * @return Wert des Feldes bzw. Deskriptor der Liste.
     */
    public String getValue() {
        return value;
    }

    /**
     * Get Belegt-Flag.
     * @return Is Belegt-Flag set?
     */
    public boolean getBelegt() {
        return belegt;
    }

    /**
     * Get Belegt-Flag.
     * @return Is Belegt-Flag set?
     */
    public boolean isBelegt() {
        return belegt;
    }

    /**
     * Set belegt.
     * @param b Is belegt?
     */
    protected void setBelegt(final boolean b) {
        belegt = b;
    }

    /**
     * Font.
     */
    private Font font = new Font("Serif", Font.PLAIN, 12);

    /**
     * Set Font.
     * @param f Font.
     */
    public void setFont(final Font f) {
        font = f;
        super.setFont(font);
    }

    /**
     * Get Font.
     * @return Font.
     */
    public Font getFont() {
        return font;
    }

    /**
     * Get Component.
     * @return Component.
     */
    public Component getComp() {
        return comp;
    }

    /**
     * Initialisiert ein Objekt dieser Klasse mit den übergebenen Werten.
     * @param param Zu prüfende Daten.
     * @throws ComponentFormatException Parsing Fehler.
     */
    public CustomComponent(final String[] param)
    throws ComponentFormatException {
        // param[0] is the type, followed by alternating property name and value entries. An empty
        // string ends the list and must be present. The type is set first because setValue
        // validates by type. The pattern starts as ".*", as in CustomComponent().
        regExp = new Regex(".*");
        setStringType(param[0]);
        super.setFont(font);
        int pos = 1;
        // Entries after the empty terminator are ignored.
        while (param[pos].compareTo("") != 0) {
            int index = -1;
            for (int i = 0; i < properties.length; i++) {
                if (param[pos].toLowerCase()
                    .compareTo(properties[i]) == 0) {
                    index = i;
                }
            }
            if (index == -1) {
                throw new ComponentFormatException("Die Eigenschaft "
                    + param[pos] + " ist nicht definiert.");
            }
            pos++;
            try {
                switch (index) {
                case 0:
                    helpText = param[pos];
                    break;
                case 1:
                    text = param[pos];
                    break;
                case 2:
                    length = Integer.parseInt(param[pos]);
                    break;
                case 3:
                    setRegExp(param[pos]);
                    break;
                case 4:
                    flag = Boolean.valueOf(param[pos]).booleanValue();
                    break;
                case 5:
                    setBereich(param[pos]);
                    break;
                case 6:
                    maxAuswahl = Integer.parseInt(param[pos]);
                    break;
                case 7:
                    addEintrag(param[pos]);
                    break;
                case 8:
                    ident = param[pos];
                    break;
                // $init is checked against only the $regexp and $bereich parsed before it.
                case 9:
                    setValue(param[pos]);
                    break;
                default:
                    break;
                }
                // Sets the same bit the matching setter would, also for the fields assigned
                // directly above.
                belegung |= zweipot[index];
                pos++;
            } catch (final NumberFormatException e) {
                throw new ComponentFormatException("Die Zeile "
                    + param[pos] + " kann nicht in entsprechende Zahlen"
                    + "werte umgewandelt werden.");
            } catch (final Throwable e) {
                // A ComponentFormatException from setRegExp or setBereich also lands here and is
                // reported with the generic message.
                if (e instanceof RegSyntax) {
                    throw new ComponentFormatException(param[pos]
                        + " ist kein gueltiger RegExp.");
                } else {
                    throw new ComponentFormatException("Unbekannter "
                        + "Fehler beim Parsen der Maskenbeschreibung");
                }
            }
        }
    }

    /**
     * Leere Komponente mit dem Ausdruck ".*".
     */
    public CustomComponent() {
        // A match-all pattern lets isValid work before any $regexp is set.
        regExp = new Regex(".*");
        super.setFont(font);
    }

    /**
     * Create.
     */
    public void create() {
        create(null);
    }

    /**
     * Create Custom Component.
     * @param g GUI.
     */
    public void create(final GUI g) {
        // Clears earlier children and help listeners so create can run again after edits.
        removeAll();
        for (final MouseListener m : getMouseListeners()) {
            if (m instanceof myMouseAdapter) {
                removeMouseListener(m);
            }
        }
        setVisible(true);
        // setRegExp(Regex) may have set null.
        if (regExp == null) {
            regExp = new Regex(".*");
        }
        // Required bits per type, indexed by type: bit i stands for properties[i] and 1024 for the
        // type. Example: STRING 1286 = 1024+256+4+2, so type, $ident, $laenge and $text. LISTE
        // 1474 adds $eintrag (128) and $maxauswahl (64) to type, ident and text. INFO and HEADLINE
        // 1026 need only type and text. If any bit is missing, the panel stays empty.
        if ((belegung & necProps[type]) != necProps[type]) {
            System.err.println("Zu wenige Eingaben:\n" + toString());
            return;
        }
        final GridBagLayout layout = new GridBagLayout();
        final GridBagLayout listenLayout = new GridBagLayout();
        // Only LISTE and TEXTAREA use GridBagLayout; the others keep the panel's default
        // FlowLayout.
        if (type == LISTE || type == TEXTAREA) {
            setLayout(layout);
        }
        MultiLineLabel l;

        switch (type) {
        case STRING:
            // length is the column count of the text field.
            final TextField s = new TextField(value, length);
            comp = s;
            addMouseListener(new myMouseAdapter(this, g));
            // Without a GUI, no focus or action listeners are attached.
            if (g != null) {
                s.addFocusListener(new myFocusListener(this, g));
                s.addActionListener(new myActionListener(this, g));
                l = new MultiLineLabel(text, g.getMainPanelWidth() / 2);
            } else {
                l = new MultiLineLabel(text);
            }
            setName(ident);
            this.add(l);
            this.add(s);
            break;
        case ZAHL:
            // Number fields always get 8 columns; $laenge is not used here.
            final TextField t = new TextField(value, 8);
            comp = t;
            addMouseListener(new myMouseAdapter(this, g));
            if (g != null) {
                t.addFocusListener(new myFocusListener(this, g));
                t.addActionListener(new myActionListener(this, g));
                l = new MultiLineLabel(text, g.getMainPanelWidth() / 2);
            } else {
                l = new MultiLineLabel(text);
            }
            this.add(l);
            setName(ident);
            this.add(t);
            break;
        case LISTE:
            // maxWidth is never reset, so it only grows over repeated create calls.
            for (int i = 0; i < eintraege.size(); i++) {
                final int b = getWidth((String) eintraege.elementAt(i));
                if (b > maxWidth) {
                    maxWidth = b;
                }
            }
            final Panel liste = new Panel();
            final GridBagConstraints gbc = new GridBagConstraints();
            gbc.anchor = GridBagConstraints.WEST;
            liste.setBackground(Color.pink);
            final Container west = new Panel();
            liste.setLayout(listenLayout);
            myItemListener ial = null;
            if (g != null) {
                l = new MultiLineLabel(text, g.getMainPanelWidth() / 2);
                west.add(l);
                ial = new myItemListener(this, g);
            } else {
                l = new MultiLineLabel(text);
                west.add(l);
            }

            // Zweispaltig nur, wenn die Einträge in die halbe Breite passen
            final int spalten = (g == null
                || maxWidth > g.getMainPanelWidth() / 2 - 20) ? 1 : 2;
            final CheckboxGroup cbg = new CheckboxGroup();
            for (int i = 0; i < eintraege.size(); i++) {
                // In two columns the left column takes the first half and the right the rest, row
                // by row. Example with 5 entries: i 0..4 map to j 0, 3, 1, 4, 2, giving rows
                // (0,3), (1,4), (2).
                int j = i;
                if (spalten > 1) {
                    if (i % 2 == 1) {
                        j = (eintraege.size() + 1) / 2 + i / 2;
                    } else {
                        j = i / 2;
                    }
                }
                Checkbox cb;
                // maxAuswahl 1 gives radio buttons in one group. Any other value gives independent
                // checkboxes, with no limit enforced here.
                if (maxAuswahl == 1) {
                    cb = new Checkbox((String) eintraege.elementAt(j),
                    cbg, false);
                } else {
                    cb = new Checkbox((String) eintraege.elementAt(j),
                                      false);
                }
                // comp refers to the first checkbox only.
                if (i == 0) {
                    comp = cb;
                }
                if (g != null) {
                    cb.addFocusListener(new myFocusListener(this, g));
                    cb.addItemListener(ial);
                }
                // RELATIVE keeps the next box on this row and REMAINDER ends it; in one column
                // every box ends its row.
                if (i % 2 == 0 && spalten > 1) {
                    gbc.gridwidth = GridBagConstraints.RELATIVE;
                } else {
                    gbc.gridwidth = GridBagConstraints.REMAINDER;
                }
                listenLayout.setConstraints(cb, gbc);
                liste.add(cb);
            }
            // gridy -1 (RELATIVE) stacks the label panel and the list one below the other, in the
            // order they are added.
            gbc.gridy = -1;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.anchor = GridBagConstraints.CENTER;
            layout.setConstraints(liste, gbc);
            layout.setConstraints(west, gbc);
            add(west);
            add(liste);
            liste.addMouseListener(new myMouseAdapter(this, g));
            setName(ident);
            break;
        case INFO:
            // INFO and HEADLINE use the full width and set neither comp nor a name.
            if (g != null) {
                l = new MultiLineLabel(text, g.getMainPanelWidth());
                this.add(l);
            } else {
                l = new MultiLineLabel(text);
                this.add(l);
            }
            break;
        case HEADLINE:
            if (g != null) {
                l = new MultiLineLabel(text, g.getMainPanelWidth());
            } else {
                l = new MultiLineLabel(text);
            }
            l.setFont(new Font("Serif", Font.BOLD, 24));
            this.add(l);
            break;
        case TEXTAREA:
            final Container labelPanel = new Panel();
            final Panel textPanel = new Panel();
            final GridBagConstraints gb = new GridBagConstraints();
            // The text area gets only a focus listener, no action listener.
            final TextArea ta = new TextArea(value);
            comp = ta;
            textPanel.addMouseListener(new myMouseAdapter(this, g));
            if (g != null) {
                l = new MultiLineLabel(text, g.getMainPanelWidth() / 2);
                ta.addFocusListener(new myFocusListener(this, g));
            } else {
                l = new MultiLineLabel(text);
            }
            labelPanel.add(l);
            textPanel.add(ta);
            gb.gridwidth = GridBagConstraints.REMAINDER;
            gb.fill = GridBagConstraints.BOTH;
            layout.setConstraints(labelPanel, gb);
            layout.setConstraints(textPanel, gb);
            this.add(labelPanel);
            this.add(textPanel);
            setName(ident);
            break;
        default:
            break;
        }
    }

    /**
     * Is valid.
     * @param s String.
     * @return Is valid?
     */
    public boolean isValid(final String s) {
        // fehler 1 means invalid. Types without a case (LISTE, INFO, HEADLINE) are always invalid.
        int fehler = 1;
        switch (type) {
        case STRING:
            regExp.search(s);
            // An empty string is always accepted for STRING.
            if (!s.equals(regExp.substring()) && s.compareTo("") != 0) {
                fehler = 1;
            } else {
                fehler = 0;
            }
            break;
        case ZAHL:
            // With an int range, empty input is accepted, non-integers such as "2.5" are rejected,
            // and both bounds are inclusive: "[1;10]" accepts 1 and 10.
            if (intBereich != null) {
                int i = 0;
                try {
                    i = Integer.parseInt(s);
                    fehler = 0;
                } catch (final NumberFormatException e) {
                    if (s.compareTo("") == 0) {
                        fehler = 0;
                    } else {
                        fehler = 1;
                    }
                }
                // After a failed parse i is 0, but the range check only counts for non-empty
                // input, which is already invalid.
                if (intBereich[0] > i || intBereich[1] < i) {
                    if (s.compareTo("") != 0) {
                        fehler = 1;
                    }
                }
            } else {
                // Without an int range, any float is accepted unless floatBereich is set; its
                // bounds are inclusive and empty input is valid.
                fehler = 0;
                float f = 0;
                try {
                    f = Float.valueOf(s).floatValue();
                } catch (final NumberFormatException e) {
                    if (s.compareTo("") == 0) {
                        fehler = 0;
                    } else {
                        fehler = 1;
                    }
                }
                if (floatBereich != null) {
                    if (s.compareTo("") == 0) {
                        break;
                    }
                    if (floatBereich[0] > f || floatBereich[1] < f) {
                        fehler = 1;
                    }
                }
            }
            break;
        case TEXTAREA:
            fehler = 0;
            break;
        default:
            fehler = 1;
            break;
        }
        if (fehler == 0) {
            return true;
        }
        return false;
    }

    /**
     * Gibt alle Angaben des Objekts aus.
     * @return Informationen zu diesem Objekt.
     */
    public String toString() {
        // necProps[type] requires a valid type.
        return
            "Type: " + String.valueOf(type)
        + "\nHelp: " + String.valueOf(helpText)
                + "\nText: " + String.valueOf(text)
        + "\nFlag: " + String.valueOf(flag)
                + "\nLaenge: " + String.valueOf(length)
        + "\nRegExp: " + String.valueOf(regExp)
                + "\nIntbereich: " + String.valueOf(intBereich)
        + "\nFloatBereich: " + String.valueOf(floatBereich)
                + "\nMaxAuswahl: " + String.valueOf(maxAuswahl)
        + "\nEintraege: " + String.valueOf(eintraege)
                + "\nInit: " + String.valueOf(value)
        + "\nBelegung: " + Integer.toBinaryString(belegung)
                + "\nSoll:     " + Integer.toBinaryString(necProps[type]);
    }

    /**
     * Bestimme die pixelgenaue Breite eines Strings.
     * @param  s  Der String, dessen Breite gesucht ist.
     * @return Die Breite des Strings in Pixeln.
     */

    synchronized int getWidth(final String s) {
        // The width is measured with this component's stored font, not the label font.
        return (Toolkit.getDefaultToolkit().getFontMetrics(font))
        .stringWidth(s);
    }

    /**
     * Helpfunction for serialization.
     * @param s stream.
     * @throws IOException Exception.
     */
    private void writeObject(final ObjectOutputStream s)
    throws IOException {
        // regExp is transient, so its text is written after the default fields; it must not be
        // null here.
        s.defaultWriteObject();
        s.writeUTF(regExp.toString());
    }

    /**
     * Helpfunction for serialization.
     * @param s stream.
     * @throws IOException Exception.
     * @throws ClassNotFoundException Exception.
     */
    private void readObject(final ObjectInputStream s)
    throws IOException, ClassNotFoundException {
        s.defaultReadObject();

        // Recompiling also sets the $regexp bit. A failure leaves ".*" and is only printed.
        final String r = s.readUTF();
        try {
            setRegExp(r);
            validate();
            doLayout();
            setVisible(true);
        } catch (final Exception ec) {
            System.err.println(ec);
        }
    }
}
