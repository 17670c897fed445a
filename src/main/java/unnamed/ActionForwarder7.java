/*
 * Forwards every action event it receives, unchanged, to the owning license dialog's handleAction
 * method.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionForwarder7 implements ActionListener {
  private LicenseDialog owner;

  ActionForwarder7(LicenseDialog owner) {
    this.owner = owner;
  }

  public final void actionPerformed(ActionEvent e) {
    this.owner.handleAction(e);
  }
}
