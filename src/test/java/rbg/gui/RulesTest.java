/*
 * Tests the rules beneath the input without showing any window. These cover spec blocks parsed
 * into CustomComponent (terms ending with an empty string), the range and regular-expression
 * checks of isValid, and GUI.isInputComplete for required fields.
 */
package rbg.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Dimension;

import org.junit.Test;

/**
 * Die Regeln, auf denen die Eingaben ruhen: Maskenbeschreibung, Bereiche, reguläre Ausdrücke und
 * notwendige Felder.
 */
public class RulesTest {

	static CustomComponent parse(String... block) throws ComponentFormatException {
		return new CustomComponent(block);
	}

	/**
	 * Returns the message of the expected ComponentFormatException and fails the test if parsing
	 * succeeds; the final return only satisfies the compiler.
	 */
	static String error(String... block) {
		try {
			parse(block);
		} catch (ComponentFormatException e) {
			return e.getMessage();
		}
		fail("keine ComponentFormatException");
		return null;
	}

	@Test
	public void specBlocksParseOrFailWithTheirMessage() throws Exception {
		assertEquals("Die Eigenschaft $farbe ist nicht definiert.", error("$string", "$farbe", "rot", ""));
		assertEquals("Unbekannter Fehler beim Parsen der Maskenbeschreibung",
			error("$string", "$regexp", "(a", ""));

		// Keywords are matched regardless of case, so $STRING and $Ident are accepted.
		CustomComponent cc = parse("$STRING", "$Ident", "x", "$text", "X", "$laenge", "5", "$init", "abc", "");
		assertEquals(CustomComponent.STRING, cc.getType());
		assertEquals("abc", cc.getValue());
		assertTrue(cc.getBelegt());
		// An $init value that fails the pattern is dropped: the value is "" and the field is not
		// filled.
		cc = parse("$string", "$regexp", "[0-9]+", "$init", "abc", "");
		assertEquals("", cc.getValue());
		assertFalse(cc.getBelegt());
	}

	@Test
	public void bereichFormsAndNumberChecks() throws Exception {
		CustomComponent cc = parse("$zahl", "");
		// Missing bracket, lower above upper, equal bounds, missing bound, equal decimal bounds;
		// each message repeats the rejected text.
		for (String bad : new String[] {"1;5]", "[5;1]", "[3;3]", "[1;]", "[0.5;0.5]"}) {
			try {
				cc.setBereich(bad);
				fail(bad);
			} catch (ComponentFormatException e) {
				assertEquals("Der Bereich " + bad + " ist nicht definiert.", e.getMessage());
			}
		}
		// No range was set, so any number passes, decimals included, but text does not.
		assertTrue(cc.isValid("3.14"));
		assertFalse(cc.isValid("abc"));

		cc.setBereich("[0.5;2.5]");
		// Decimal bounds are inclusive and an empty entry is valid.
		assertTrue(cc.isValid("0.5") && cc.isValid("2.5") && cc.isValid(""));
		assertFalse(cc.isValid("2.6") || cc.isValid("abc"));

		cc = parse("$zahl", "$bereich", "[1;10]", "");
		assertTrue(cc.isValid("1") && cc.isValid("10") && cc.isValid(""));
		// Integer bounds also refuse the decimal 2.5.
		assertFalse(cc.isValid("0") || cc.isValid("11") || cc.isValid("2.5") || cc.isValid("abc"));
	}

	@Test
	public void regexpMustMatchTheWholeEntry() throws Exception {
		CustomComponent cc = parse("$string", "$regexp", "[a-z]+", "");
		assertTrue(cc.isValid("abc") && cc.isValid(""));
		// The pattern must match the whole entry, not just part of it.
		assertFalse(cc.isValid("abc1") || cc.isValid("1abc"));
		try {
			cc.setRegExp("(a");
			fail();
		} catch (ComponentFormatException e) {
			assertEquals("(a ist kein gueltiger RegExp.", e.getMessage());
		}
		// After the failed setRegExp, "1abc" passes, so the old pattern no longer applies.
		assertTrue(cc.isValid("1abc"));
	}

	@Test
	public void okNeedsEveryRequiredField() throws Exception {
		GUI g = new GUI(new Dimension(600, 400));
		CustomComponent a = parse("$string", "$ident", "a", "$notwendig", "true", "");
		CustomComponent b = parse("$string", "$ident", "b", "");
		CustomComponent c = parse("$liste", "$ident", "c", "$notwendig", "true", "");
		g.add(a);
		g.add(b);
		g.add(c);
		// Returns a required field that is not filled, c while both a and c are empty, then a, and
		// null once every required field is filled; b is never reported because it is not
		// required.
		assertSame(c, g.isInputComplete());
		c.setBelegt(true);
		assertSame(a, g.isInputComplete());
		a.setValue("x");
		assertNull(g.isInputComplete());
	}
}
