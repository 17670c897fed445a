/*
 * Paints the frame inset from the component's edges and places the dot from the locator's left
 * anchor, turned into component coordinates. It reports fixed 8 px insets and is not opaque, so
 * the background shows around the rounded corners.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.border.Border;

/**
 * Draws a rounded border and, while the port is not connected, a connector dot.
 */
public final class IndicatorBorder implements Border {
  private ConnectorPanel dotLocator;

  public IndicatorBorder(ConnectorPanel dotLocator) {
    this.dotLocator = dotLocator;
  }

  public void paintBorder(Component component, Graphics sg, int x, int y, int width, int height) {

    Graphics2D g = (Graphics2D) sg;

    // Inset 3 px on each side plus 1 px so the stroke stays inside. A 100 px wide component gets a
    // 93 px wide frame starting at x+3.
    RoundedBorderPainter border = new RoundedBorderPainter(x + 3, y, width - 6 - 1, height - 1, 6);
    border.setFillColor(component.getBackground());
    border.setBorderColor(new Color(0x3f78bb));
    border.setThick(2);
    border.paint(g);

    Point anchorPair = dotLocator.getLeftAnchor();
    Rectangle bounds = component.getBounds();
    // The anchor is in parent coordinates, so the component's bounds origin is subtracted. The
    // extra 3 px centres the 6 px dot vertically on the anchor.
    int leftX = anchorPair.x - bounds.x;
    int dotTopY = anchorPair.y - bounds.y - 3;
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    if (!dotLocator.isConnected()) {
      // For a RIGHT slot the dot starts at the anchor; otherwise it ends there, extending left.
      if (dotLocator.getPort().getSlot() == javax.swing.SwingConstants.RIGHT) {
        g.fillOval(leftX, dotTopY, 6, 6);
      } else {
        g.fillOval(leftX - 6, dotTopY, 6, 6);
      }
    }
    // Antialiasing and the stroke are reset so later painting with the same Graphics is not
    // affected.
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);

    g.setStroke(new BasicStroke());
  }

  public Insets getBorderInsets(Component component) {
    return new Insets(8, 8, 8, 8);
  }

  public boolean isBorderOpaque() {
    return false;
  }
}
