/*
 * Draws two links on the panel, each in its own line colour: port 0 to port 4 in colour 0, then
 * port 1 to port 4 in colour 1. allPorts needs at least five entries, and neither origin nor the
 * single-port argument is read.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Point;

import javax.swing.JPanel;

final class DualLinePainter
    implements ConnectorPanelPainter
{
    public final void paint(
        JPanel                   panel,
        Graphics2D               g,
        Point                    origin,
        ConnectorPanel           unused,
        ConnectorPanel[]         allPorts
    )
    {
        g.setColor(Renderer.lineColor(0, panel));

        Renderer.drawLink(panel, g, allPorts[0], allPorts[4]);

        g.setColor(Renderer.lineColor(1, panel));

        Renderer.drawLink(panel, g, allPorts[1], allPorts[4]);
    }
}
