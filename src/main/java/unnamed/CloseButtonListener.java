/*
 * Forwards each action event to the owning BackupDialog's onCloseButton handler, passing the event
 * unchanged.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseButtonListener implements ActionListener {
  CloseButtonListener(BackupDialog frame) {
    owner = frame;
  }
  
  public final void actionPerformed(ActionEvent e) {
    owner.onCloseButton(e);
  }
  
  private BackupDialog owner;
}
