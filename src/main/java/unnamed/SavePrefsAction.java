/*
 * Confirms the close dialog: it stores the do-not-ask check box state as the hide-confirmation
 * preference, marks the dialog confirmed, and hides it.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import wmt.common.app.AppPreferences;
import wmt.common.app.PreferenceKey;

final class SavePrefsAction implements ActionListener {

  private CloseConfirmDialog dialog;

  SavePrefsAction(CloseConfirmDialog dialog) {
    this.dialog = dialog;
  }

  public final void actionPerformed(ActionEvent e) {
    AppPreferences.setFlag(PreferenceKey.hideCloseConfirmationDialog,
        dialog.doNotAskBox.isSelected());
    dialog.confirmed = true;
    dialog.hide();
  }
}
