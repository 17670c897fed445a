/*
 * Action listener that reaches into the panel's state field and calls clearRegistrations on every
 * event, whatever its source or command.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Clears the state of the clear-history panel when its action fires.
 */
final class ClearHistoryButtonListener implements ActionListener {
    private ClearHistoryPanel target;

    /**
     * @param target
     */
    ClearHistoryButtonListener(ClearHistoryPanel target) {
        this.target = target;
    }

    /**
     * @param actionevent
     *
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent actionevent) {
        // The state field is read at event time, so whatever object it holds then is the one
        // cleared.
        target.state.clearRegistrations();
    }
}
