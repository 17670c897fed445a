/*
 * Callback interface for custom drawing on a panel, given the graphics context, the mouse point
 * and the connector panels involved.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Point;

import javax.swing.JPanel;

public interface ConnectorPanelPainter {

    /**
     * Draws on the panel, given the mouse point and the connector panels involved.
     */
    void paint(JPanel panel, Graphics2D graphics, Point mouseover, ConnectorPanel connectorPanel, ConnectorPanel[] relevantConnectorPanels);
}
