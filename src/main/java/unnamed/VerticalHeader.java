/*
 * Paints a titled band beside a group of registered panels. The band starts at the first panel's
 * top and spans their summed heights, and the title is drawn centered and rotated a quarter turn
 * counterclockwise.
 */
package unnamed;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import wmt.common.components.PaintLayerPanel;

public final class VerticalHeader {

  public static final Color HIGHLIGHT_COLOR = new Color(-3092272, true);
  public static final Color TEXT_COLOR = new Color(8421504);
  private final String title;
  private final List headers = new ArrayList();

  public VerticalHeader(String text) {
    title = text;
  }

  public final void paintVertical(Graphics2D g, int headerWidth) {
    
    // At least one panel must be added first, since get(0) throws on an empty list.
    Point location = ((JComponent) headers.get(0)).getLocation();
    int headerX = location.x;

    int totalH = 0;
    for (JComponent component : (List<JComponent>) headers) {
      // The band height ignores any gaps between panels and uses only their summed heights.
      totalH += component.getHeight();
    }
    int headerY = location.y;

    // fill background
    g.setColor(HIGHLIGHT_COLOR);
    g.fillRect(0, headerY, headerWidth - 1, totalH);

    // rotate drawing coordinates
    AffineTransform saved = g.getTransform();
    AffineTransform rotated = new AffineTransform(saved);
    rotated.translate(headerX + headerWidth / 2, headerY + totalH / 2);
    // This matrix maps x to y and y to minus x, so text written along the x axis runs upward on
    // screen.
    rotated.concatenate(new AffineTransform(0.0F, -1.0F, 1.0F, 0.0F, 0.0F, 0.0F));

    // draw text
    if (title != null) {
      g.setTransform(rotated);
      FontMetrics metrics = g.getFontMetrics();
      g.setColor(TEXT_COLOR);
      // Shifting back by half the string width centers the text along the band, and ascent times
      // 0.65 over 2 lowers the baseline so the glyphs sit roughly centered across it.
      g.drawString(title, -metrics.stringWidth(title) / 2, Math.round(metrics.getAscent() * 0.65F / 2.0F));
      // Restoring the saved transform keeps the rotation from carrying over into later painting
      // with the same Graphics.
      g.setTransform(saved);
    }
  }

  public final void addHeader(PaintLayerPanel header) {
    headers.add(header);
  }
}
