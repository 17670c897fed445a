/*
 * Focus listener that selects all text in the password change panel's password field each time the
 * field gains focus, so typing replaces the old entry.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class SelectAllOnFocus extends FocusAdapter {
  SelectAllOnFocus(PasswordChangePanel passwordChangePanel) {
    super();
    panel = passwordChangePanel;
  }
  
  public final void focusGained(FocusEvent e) {
    panel.passwordField.selectAll();
  }
  
  private PasswordChangePanel panel;
}
