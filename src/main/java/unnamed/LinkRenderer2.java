/*
 * Paints two sets of three links between connector panels, each set in its own line colour. Panel
 * 1 is shared by both sets.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Point;

import javax.swing.JPanel;

final class LinkRenderer2 implements ConnectorPanelPainter
{

	/**
	 * The array needs at least six panels. Panel 1 is made to show its label and panel 2 is
	 * disabled before any line is drawn. Colour 0 joins 0, 1 and 4 into a triangle, and colour 1
	 * does the same for 3, 1 and 5.
	 */
	public final void paint(JPanel jpanel, Graphics2D graphics2d, Point point, ConnectorPanel connectorpanel, ConnectorPanel aconnectorpanel[])
	{
		aconnectorpanel[1].setLabelVisible(true);
		aconnectorpanel[2].setEnabled(false);
		graphics2d.setColor(Renderer.lineColor(0, jpanel));
		Renderer.drawLink(jpanel, graphics2d, aconnectorpanel[0], aconnectorpanel[4]);
		Renderer.drawLink(jpanel, graphics2d, aconnectorpanel[0], aconnectorpanel[1]);
		Renderer.drawLink(jpanel, graphics2d, aconnectorpanel[1], aconnectorpanel[4]);
		graphics2d.setColor(Renderer.lineColor(1, jpanel));
		Renderer.drawLink(jpanel, graphics2d, aconnectorpanel[3], aconnectorpanel[5]);
		Renderer.drawLink(jpanel, graphics2d, aconnectorpanel[3], aconnectorpanel[1]);
		Renderer.drawLink(jpanel, graphics2d, aconnectorpanel[1], aconnectorpanel[5]);
	}
}
