package wmt.common.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Responds to the destination changed events of the
 * <code>AlarmActionEditor</code>.
 *
 */
final class DestinationChangeListener implements ActionListener {
    /**
     * The editor that we are listening to.
     */
    private AlarmActionEditor owner;

    /**
     * Creates the destination change listener for the specific panel.
     *
     * @param monitor The panel this listener focuses upon.
     */
    DestinationChangeListener(final AlarmActionEditor monitor) {
        owner = monitor;
    }

    /**
     * Updates the editor's destination when a destination changed event
     * arrives.
     *
     * @param event Data about the action.
     */
    public final void actionPerformed(final ActionEvent event) {
        // Only the destination-changed command updates the editor; all other commands are ignored.
        if (event.getActionCommand()
            == "DestinationChangedEvent") {
            // Update our list.
            owner.changeDestination(owner.actionsView.getAssignedState());
        }
    }
}
