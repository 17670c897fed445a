/*
 * Draws a pie chart of the legend's color entries, with each slice sized by its index relative to
 * the legend's swatch size. Each slice is a filled arc with a light gray outline and radial lines
 * at both edges. Slices run counter-clockwise from twelve o'clock. Once the running angle passes a
 * full turn, later slices are drawn on rings shrunk by a tenth of the chart size per turn.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.util.Collection;

import javax.swing.JPanel;

final class PieChartPanel extends JPanel {
  private ColorLegend model;

  PieChartPanel(ColorLegend model) {
    super();

    this.model = model;
  }

  public final void paint(Graphics graphics) {
    Graphics                                    graphics1;
    Dimension                            size;
    int                                  minimumSize;
    int                                  sliceSize;
    Rectangle                            chartBounds;
    int                                  sumSize = 0;
    int                                  oldAngle         = 0;
    int                                  angle;
    Rectangle                            sliceBounds;
    int earnedSize;

      super.paint(graphics);

    ((Graphics2D) graphics).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    ((Graphics2D) graphics).setStroke(new BasicStroke(2.0F));

      size        = getSize();
    minimumSize = Math.min(size.width, size.height);
    // The chart takes 15/16 of the shorter side and is centered: a 200x160 panel gives a 150-pixel
    // square at (25, 5).
    sliceSize   = minimumSize * 15 / 16;
    chartBounds = new Rectangle((size.width - sliceSize) / 2, (size.height - sliceSize) / 2, sliceSize, sliceSize);

      for (ColorIndex colorIndex : (Collection<ColorIndex>) model.colorMap.values()) {
      // The angle is the running end angle in degrees: with swatchSize 8 and indices 2 then 4, the
      // slice ends fall at 90 and 270.
      angle = Math.round((sumSize + colorIndex.getIndex()) * 360.0F / model.swatchSize);

      Color color = colorIndex.getColor();
      // every full turn beyond the first shrinks the slice onto an inner ring
      earnedSize = (angle - 1) / 360;
      // With a 150-pixel chart and earnedSize 1, the inset is 15 pixels in total and 7 on the left
      // and top, which gives a 135-pixel ring.
      sliceBounds = new Rectangle(chartBounds.x + earnedSize * (chartBounds.width / 10) / 2,
                                  chartBounds.y + earnedSize * (chartBounds.height / 10) / 2,
                                  chartBounds.width - earnedSize * (chartBounds.width / 10),
                                  chartBounds.height - earnedSize * (chartBounds.height / 10));

      graphics1 = graphics;

      int start = 90 + oldAngle;
      // end is this slice's sweep, because fillArc and drawArc take a start angle and an arc
      // length rather than two angles.
      int end = angle - oldAngle;

      graphics1.setColor(color);
        // Adding the location to a fresh origin Point only copies it.
        graphics1.fillArc(addPoints(new Point(), sliceBounds.getLocation()).x, addPoints(new Point(),
                                                                                         sliceBounds
                                                                                             .getLocation()).y,
                          sliceBounds.width, sliceBounds.height, start, end);
      graphics1.setColor(Color.LIGHT_GRAY);
        graphics1.drawArc(addPoints(new Point(), sliceBounds.getLocation()).x, addPoints(new Point(),
                                                                                         sliceBounds
                                                                                             .getLocation()).y,
                          sliceBounds.width, sliceBounds.height, start, end);

      // Two radial lines join the slice's center to its start and end points on the ellipse.
      graphics1.drawLine(addPoints(new Point(), sliceBounds.getLocation()).x +
                         sliceBounds.width / 2, addPoints(new Point(), sliceBounds.getLocation()).y +
                                                sliceBounds.height / 2,
                         addPoints(new Point(), pointOnArc(sliceBounds, start)).x,
                         addPoints(new Point(), pointOnArc(sliceBounds, start)).y);
      graphics1.drawLine(addPoints(new Point(), sliceBounds.getLocation()).x +
                         sliceBounds.width / 2, addPoints(new Point(), sliceBounds.getLocation()).y +
                                                sliceBounds.height / 2,
                         addPoints(new Point(), pointOnArc(sliceBounds, start + end)).x,
                         addPoints(new Point(), pointOnArc(sliceBounds, start + end)).y);

      sumSize = sumSize + colorIndex.getIndex();
      oldAngle       = angle;
    }

    ((Graphics2D) graphics).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
    ((Graphics2D) graphics).setStroke(new BasicStroke());
  }

  private static Point pointOnArc(Rectangle bounds, int angle) {
    Point  point;
    double x;
    double y;
      // Converts degrees to radians and maps the angle onto the ellipse inscribed in bounds;
      // screen y grows downward, hence 1 - sin. For 90 degrees in a 100x100 box at the origin,
      // this gives (50, 0), the top middle.
      double p = angle * 3.141592653589793D / (double) 180;
      double selfWidth = bounds.getWidth() / 2.0D;
      double selfHeight = bounds.getHeight() / 2.0D;

      x = (1.0D + Math.cos(p)) * selfWidth;
      y = (1.0D - Math.sin(p)) * selfHeight;
      point = new Point(bounds.x + (int) x, bounds.y + (int) y);

      return point;
  }

    private static Point addPoints(Point self, Point p) {
      return new Point(self.x + p.x, self.y + p.y);
    }


}
