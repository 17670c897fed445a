/*
 * Accepts a string only when it parses to a valid MAC address, and offers no description.
 */
package unnamed;

final class NameValidator implements Describable {
  public final boolean accepts(String s) {
    return MacAddressField.toMacAddress(s).isValid();
  }

  public final String describe() {
    return null;
  }
}
