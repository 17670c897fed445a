/*
 * Closes the date and time dialog on any action; the event itself is not read.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class InvokeListener implements ActionListener {

  private DateTimeDialog dialog;

  InvokeListener(DateTimeDialog dialog) {
    this.dialog = dialog;
  }

  public final void actionPerformed(ActionEvent event) {
    this.dialog.close();
  }
}
