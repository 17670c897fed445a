package wmt.radiodist.app;

import javax.swing.JOptionPane;

import unnamed.Icons;

/**
 * Shows the multi-user warning on the Swing thread, then clears the shown flag after the dialog is
 * closed.
 */
final class MultiUserDialogRunnable implements Runnable {
    private MultiUserInfo info;
    MultiUserDialogRunnable(MultiUserInfo info) {
        this.info = info;
    }

    public final void run() {
        JOptionPane.showMessageDialog(info.callback.owner.frame,
                                      info.message, "Multiple Users", JOptionPane.WARNING_MESSAGE, Icons.people32Icon.get());
        info.callback.owner.multiUserWarningShown = false;

    }
}
