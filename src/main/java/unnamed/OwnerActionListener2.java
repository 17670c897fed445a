package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Any action event unbinds the owning state machine.
 */
final class OwnerActionListener2 implements ActionListener {
    private ConfigurationStateMachine owner;

    OwnerActionListener2(ConfigurationStateMachine dataGroupFactory) {
        owner = dataGroupFactory;
    }

    public final void actionPerformed(ActionEvent event) {
        owner.unbind();
    }
}
