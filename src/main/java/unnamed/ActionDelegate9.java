package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionDelegate9 implements ActionListener {

  private WarningDialog dialog;

  ActionDelegate9(WarningDialog dialog) {
    this.dialog = dialog;
  }

  /**
   * Forwards the OK button press to the warning dialog.
   */
  public final void actionPerformed(ActionEvent event) {
    this.dialog.onOk();
  }
}
