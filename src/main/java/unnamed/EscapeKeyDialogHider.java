/*
 * Hides one dialog on any action event. The dialog is kept with its state, so it can be shown
 * again later.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/**
 * Button action that hides the dialog without disposing of it.
 */
final class EscapeKeyDialogHider implements ActionListener {
   private JDialog dialog;

   EscapeKeyDialogHider(JDialog dialog) {
      this.dialog = dialog;
   }

   public final void actionPerformed(ActionEvent e) {
      this.dialog.hide();
   }
}
