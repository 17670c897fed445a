/*
 * An action listener that sends its stored command to the shared ActionRegistry each time it
 * fires, with a null argument and itself as the source.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Fires the screen command of an action menu item, with no argument, as a double click on the
 * circuits does.
 */
final class MenuActionListener implements ActionListener {
    private String command;

    MenuActionListener(ListPanel panel, String command) {
        super();
        this.command = command;
    }

    public final void actionPerformed(ActionEvent event) {
        // The ActionEvent is never read, so every source wired to this listener fires the same
        // command.
        ActionRegistry.getInstance().fireActionWithArgument(command, null, this);
    }
}
