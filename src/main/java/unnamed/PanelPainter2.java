/*
 * Link painter that, after the standard painting, also shows the second target's label.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Point;

import javax.swing.JPanel;

final class PanelPainter2 extends LinkPainter {
    public final void paint(final JPanel panel,
                                 final Graphics2D graphics,
                                 final Point origin,
                                 final ConnectorPanel source,
                                 final ConnectorPanel[] targets) {
        super.paint(panel, graphics, origin, source, targets);
        // The guard stops links with fewer than two targets from indexing past the array.
        if (targets.length > 1) {
            targets[1].setLabelVisible(true);
        }
    }
}
