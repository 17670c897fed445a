/*
 * Adds no behaviour of its own: both constructors pass straight to ToggleablePanel, and the
 * no-argument one keeps that class's default layout.
 */
package unnamed;

import java.awt.LayoutManager;

/**
 * The plain panel that screens build their rows of controls in; children can be enabled
 * together or one by one, as in ToggleablePanel.
 */
public class BasePanel extends ToggleablePanel {

    public BasePanel() {
        super();
    }

    public BasePanel(LayoutManager layout) {
        super(layout);
    }
}
