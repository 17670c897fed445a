/*
 * Draws four links between connector panels, each in its own colour chosen from Renderer by index
 * 0 to 3. Connector 0 links to connector 4, while connectors 1, 2 and 3 all link to connector 5.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Point;

import javax.swing.JPanel;

final class ColoredLinePainter implements ConnectorPanelPainter {
	public final void paint(JPanel panel, Graphics2D g, Point point, ConnectorPanel connector, ConnectorPanel[] connectors) {
		// connectors must hold at least six entries, or the indexing below throws.
		g.setColor(Renderer.lineColor(0, panel));
		Renderer.drawLink(panel, g, connectors[0], connectors[4]);

		g.setColor(Renderer.lineColor(1, panel));
		Renderer.drawLink(panel, g, connectors[1], connectors[5]);

		g.setColor(Renderer.lineColor(2, panel));
		Renderer.drawLink(panel, g, connectors[2], connectors[5]);

		g.setColor(Renderer.lineColor(3, panel));
		Renderer.drawLink(panel, g, connectors[3], connectors[5]);
	}
}
