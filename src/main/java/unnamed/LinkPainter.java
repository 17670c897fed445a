/*
 * Paints links between a connector panel's children, using the line color that Renderer picks for
 * the panel. Each child that reports itself unconnected is drawn to the control point when one is
 * given. It is also joined to every later child that is unconnected, so each pair of unconnected
 * children gets exactly one link.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Point;

import javax.swing.JPanel;

/**
 * Paints links between connector panels whose ports
 * are not connected.
 */
class LinkPainter
        implements ConnectorPanelPainter {
    public void paint(JPanel panel,
                           Graphics2D graphics,
                           Point controlPoint,
                           ConnectorPanel parent,
                           ConnectorPanel[] children) {
        graphics.setColor(Renderer.lineColor(0, panel));

        // paint links
        for (int i = 0; i < children.length; i++) {
            final ConnectorPanel left = children[i];
            // if left not linked
            if (!left.isConnected()) {
                // paint endpoint link
                if (controlPoint != null) {
                    Renderer.drawEndpoint(panel, graphics,
                                          left, controlPoint);
                }
                // Starting at i + 1 draws each pair once; for example, three unconnected children
                // give links 0-1, 0-2 and 1-2.
                for (int j = i + 1; j < children.length; j++) {
                    final ConnectorPanel right = children[j];
                    // if right not linked
                    if (!right.isConnected()) {
                        // draw link
                        Renderer.drawLink(panel, graphics,
                                                 left, right);
                    }
                }
            }
        }
    }
}
