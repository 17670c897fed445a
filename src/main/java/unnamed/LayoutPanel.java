/*
 * Panel that can draw over another: LayoutPainterPanel calls paintPanel from its paint, and this
 * panel passes the call on to its own layout.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * A panel laid out by its own layout manager; by default a ConstraintLayout, which places each
 * component at the one it is bound to and paints the lines that connect them over a host panel.
 */
public class LayoutPanel extends JPanel {

    public LayoutPanel() {
        this(new ConstraintLayout());
    }

    public LayoutPanel(LayoutManager layout) {
        super(layout);
    }

    /**
     * Paints the connections of this panel's components over the host panel; only a
     * ConstraintLayout has connections to paint.
     */
    final void paintPanel(JPanel host, Graphics2D graphics) {
        // The layout is read at each call, so one swapped in by setLayout takes effect on the next
        // paint.
        LayoutManager layout = getLayout();
        if (layout instanceof ConstraintLayout) {
            ((ConstraintLayout) layout).paintConnections(host, graphics);
        }
    }
}
