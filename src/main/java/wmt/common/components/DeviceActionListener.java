package wmt.common.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import wmt.common.framework.BooleanStateModel;

/**
 * A device state listener for the applications monitor tree.
 *
 */
final class DeviceActionListener implements ActionListener {
    /**
     * The tree which we are listening for.
     */
    private MonitorTree owner;

    /**
     * Creates a listener for the specified tree.
     *
     * @param monitor The monitor tree for which we are listening.
     */
    DeviceActionListener(final MonitorTree monitor) {
        owner = monitor;
    }

    /**
     * Passes the switch model that fired the action to the monitor tree.
     *
     * @param event The event data for this action.
     */
    public final void actionPerformed(final ActionEvent event) {
        // The action source must be a BooleanStateModel; any other source throws
        // ClassCastException.
        final BooleanStateModel switchModel =
            (BooleanStateModel) event.getSource();

        owner.deviceStateChanged(switchModel);
    }
}
