package unnamed;

import javax.swing.JPanel;
import javax.swing.JRootPane;

/**
 * Panel whose root-pane attach and detach hooks do nothing.
 */
final class EmptyPanel extends JPanel implements RootPaneComponent {
    public final void attachRootPane(JRootPane jrootpane) {
    }

    public final void detach() {
    }

    private EmptyPanel(byte b) {
    }

    EmptyPanel() {
        this((byte) 0);
    }
}
