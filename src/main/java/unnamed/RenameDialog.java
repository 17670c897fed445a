/*
 * Shows a modal input dialog over the main frame with the current name filled in, and stores the
 * trimmed answer.
 */
package unnamed;

import javax.swing.JOptionPane;

import wmt.common.framework.Component2;

/**
 * Asks for a new name for a component, starting from the name it shows, and gives it the name
 * typed; a cancelled or blank answer leaves the name as it was.
 */
final class RenameDialog {

    private final Component2 component;

    RenameDialog(Component2 component) {
        this.component = component;
    }

    final void open(String current) {
        Object name = JOptionPane.showInputDialog(MainFrame.getInstance(), "Name:", "Rename",
            JOptionPane.PLAIN_MESSAGE, null, null, current);
        // Cancel gives null, and an answer of only spaces trims to empty and is ignored; "  Pump A
        // " is stored as "Pump A".
        if (name != null && name.toString().trim().length() > 0) {
            component.setName(name.toString().trim());
        }
    }
}
