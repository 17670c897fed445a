/*
 * Shows a single label with the given name followed by " not supported.", in the user text font
 * and the theme's SecondaryOne color; getComponent returns that same label each time.
 */
package unnamed;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * UI Component used in place of unsupported components
 */
public final class UnsupportedComponent
    implements Component2 {

    public UnsupportedComponent(String s) {
        this.label = new JLabel(s + " not supported.");
        this.label.setFont(UiTheme.getUserTextFont());
        this.label.setForeground(UiTheme.getColor("SecondaryOne"));
    }

    public final JComponent getComponent() {
        return this.label;
    }

    private final JLabel label;
}
