/*
 * An empty panel that serves as a page handler whose attach and cancel do nothing.
 */
package unnamed;

import javax.swing.JPanel;
import javax.swing.JRootPane;

final class EmptyPanel extends JPanel implements PageHandler {
    public final void attach(JRootPane jrootpane) {
    }

    public final void cancel() {
    }

    private EmptyPanel(byte b) {
    }

    EmptyPanel() {
        this((byte) 0);
    }
}
