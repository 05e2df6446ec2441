/*
 * Checked exception that stores the offending text both as its message and in fehlerZeile.
 */
package rbg.gui;

public class ComponentFormatException extends Exception {
  public String fehlerZeile;
  public ComponentFormatException(String zeile) {
    super(zeile);
    fehlerZeile = zeile;
  }
}
