/*
 * Action listener that starts a reset on its ResetDialog by calling the static
 * ResetDialog.beginReset whenever the listener fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FtActionListener implements ActionListener {
    private ResetDialog target;

    FtActionListener(final ResetDialog target) {
        this.target = target;
    }

    @Override
    public final void actionPerformed(final ActionEvent event) {
        ResetDialog.beginReset(this.target);
    }
}
