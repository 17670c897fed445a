/*
 * Connects any action source to ConfigurationStateMachine.unbind; the event's contents are
 * ignored, and the machine is fixed at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Any action event unbinds the owning state machine.
 */
final class StateMachineUnbindListener implements ActionListener {
    private ConfigurationStateMachine owner;

    StateMachineUnbindListener(ConfigurationStateMachine dataGroupFactory) {
        owner = dataGroupFactory;
    }

    public final void actionPerformed(ActionEvent event) {
        owner.unbind();
    }
}
