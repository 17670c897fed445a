/*
 * Paints a connector panel with the default renderer, passing only entries 0, 1 and 4 of panels,
 * so the array needs at least five entries.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Point;

import javax.swing.JPanel;

final class PanelPainter implements ConnectorPanelPainter {

    public final void paint(JPanel comp, Graphics2D graphics, Point point, ConnectorPanel panel, ConnectorPanel panels[]) {
        Renderer.defaultRenderer.paint(comp, graphics, point, panel, new ConnectorPanel[] {
            panels[0], panels[1], panels[4]
        });
    }
}
