/*
 * Flips the dialog's advanced section by passing the negation of its current visibility flag on
 * each click.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToggleAction implements ActionListener {
  private DiagnosticTimerDialog owner;

  ToggleAction(DiagnosticTimerDialog dialog) {
    this.owner = dialog;
  }

  public final void actionPerformed(ActionEvent evt) {
    this.owner.setAdvancedVisible(!this.owner.advancedVisible);
  }
}
