/*
 * Supplies a fixed EmptyPanel as its component; setValue and refresh do nothing.
 */
package unnamed;

import javax.swing.JComponent;
import javax.swing.JPanel;

public final class EmptyPanelView implements ComponentView {
    private JPanel panel = new EmptyPanel();

    public final void setValue(Object value) {
    }

    public final JComponent getComponent() {
        return this.panel;
    }

    public final void refresh() {
    }
}
