/*
 * Builds a left-aligned bold label from the port type's label and icon once, at construction, and
 * never updates it afterwards.
 */
package unnamed;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * The heading of a port's diagnostics: its icon and name.
 */
public final class PortHeaderPanel {

    private final JLabel label;

    public PortHeaderPanel(PortModel model) {
        this.label = new JLabel(model.getPort().getLabel(), model.getPort().getIcon(), JLabel.LEFT);
        this.label.setFont(UiTheme.getDialogBold11());
    }

    public final JComponent getComponent() {
        // Returns the same label on every call, and Swing lets one component sit in only one
        // container at a time.
        return this.label;
    }
}
