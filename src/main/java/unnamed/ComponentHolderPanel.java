/*
 * A panel that shows one component at a time, filling the whole area, and can switch to an empty
 * panel it keeps for showBlank.
 */
package unnamed;

import javax.swing.JComponent;
import javax.swing.JPanel;

public final class ComponentHolderPanel extends ToggleablePanel {
    private JComponent content;
    private final JPanel blankPanel;

    public ComponentHolderPanel() {
        super(new ColumnLayout());
        this.blankPanel = new JPanel();
    }

    public final void showBlank() {
        setContent(this.blankPanel);
    }

    public final void setContent(JComponent comp) {
        // Passing the current component again returns at once, so there is no relayout or repaint.
        if (comp == this.content) {
            return;
        }
        this.content = comp;
        ComponentHolderPanel p = this;
        removeAll();
        p.add(p.content, new GridBagHelper(0, 0).fillBoth().build());
        WindowUtils.revalidateAndRepaint(p);
    }
}
