/*
 * Draws six links among five connector panels taken from the array, which must hold at least five
 * entries. Before drawing, it shows the label of the panel at index 1 and disables the one at
 * index 2.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Point;

import javax.swing.JPanel;

/**
 * Paints the links between the connectors of a panel.
 */
final class ThresholdPainter implements ConnectorPanelPainter
{
    /**
     * {@inheritDoc}
     */
    public final void paint(final JPanel panel, final Graphics2D graphics, final Point coord, final ConnectorPanel ref, final ConnectorPanel connectors[])
    {
        final ConnectorPanel seed = connectors[1];
        seed.setLabelVisible(true);
        final ConnectorPanel traveller = connectors[2];
        traveller.setEnabled(false);

        graphics.setColor(Renderer.lineColor(0, panel));
        Renderer.drawLink(panel, graphics, connectors[0], connectors[4]);
        Renderer.drawLink(panel, graphics, connectors[0], connectors[1]);

        // This pair is drawn again below with 1 instead of -1, in the second colour.
        Renderer.drawLink(panel, graphics, connectors[1], connectors[4], -1);

        graphics.setColor(Renderer.lineColor(1, panel));

        Renderer.drawLink(panel, graphics, connectors[1], connectors[4], 1);

        Renderer.drawLink(panel, graphics, connectors[3], connectors[4]);
        Renderer.drawLink(panel, graphics, connectors[3], connectors[1]);
    }
}
