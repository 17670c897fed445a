/*
 * Shows a modal warning that other users are logged in, then clears the owner's
 * multiUserWarningShown flag once the dialog is dismissed.
 */
package wmt.radiodist.app;

import javax.swing.JOptionPane;

import unnamed.Icons;

final class MultiUserDialogRunnable implements Runnable {
    private TooltipUpdater info;
    MultiUserDialogRunnable(TooltipUpdater info) {
        this.info = info;
    }

    public final void run() {
        JOptionPane.showMessageDialog(info.owner.owner.frame,
                                      info.text, "Multiple Users", JOptionPane.WARNING_MESSAGE, Icons.people32Icon.get());
        // showMessageDialog blocks until the user closes it, so the flag is cleared only after the
        // warning has been seen.
        info.owner.owner.multiUserWarningShown = false;

    }
}
