/*
 * Binds any action source to ConfigurationStateMachine.clearHandle; the event itself is never
 * read.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StateMachineClearHandleListener implements ActionListener {
    /**
     * The state machine whose handle is cleared; it is set only in the constructor.
     */
    private ConfigurationStateMachine owner;

    StateMachineClearHandleListener(ConfigurationStateMachine configurationStateMachine) {
        this.owner = configurationStateMachine;
    }

    /**
     * Any button action simply clears the owner's handle, whatever the event contents.
     */
    public final void actionPerformed(ActionEvent event) {
        this.owner.clearHandle();
    }
}
