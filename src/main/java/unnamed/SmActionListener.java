/*
 * Action listener that refreshes its DeviceGroupPanel, the target passed at construction, each
 * time it fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SmActionListener implements ActionListener {
    private DeviceGroupPanel target;

    SmActionListener(final DeviceGroupPanel target) {
        this.target = target;
    }

    @Override
    public final void actionPerformed(final ActionEvent event) {
        this.target.refresh();
    }
}
