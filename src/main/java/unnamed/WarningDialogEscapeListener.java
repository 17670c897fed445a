/*
 * An ActionListener that calls onOk on the WarningDialog given at construction for any action,
 * whatever its source or command.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WarningDialogEscapeListener implements ActionListener {

  private WarningDialog dialog;

  WarningDialogEscapeListener(WarningDialog dialog) {
    this.dialog = dialog;
  }

  /**
   * Forwards the OK button press to the warning dialog.
   */
  public final void actionPerformed(ActionEvent event) {
    this.dialog.onOk();
  }
}
