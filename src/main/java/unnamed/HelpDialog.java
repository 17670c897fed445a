/*
 * Binds Escape on the root pane to a HelpDialogCancelListener; onCancel hides the dialog, and
 * subclasses may override it.
 */
package unnamed;

import java.awt.Frame;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;

public class HelpDialog extends JDialog {
    public HelpDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        WindowUtils.bindKey(getRootPane(), KeyEvent.VK_ESCAPE, new HelpDialogCancelListener(this));
    }

    protected void onCancel() {
        hide();
    }
}
