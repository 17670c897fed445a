/*
 * Label whose icon is a small stadium-shaped outline: a 10 by 5 transparent image with a thin
 * black stroke, drawn once in the constructor.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

final class RoundedBracketLabel extends JLabel {
   public RoundedBracketLabel() {
      Dimension preferredSize = new Dimension(10, 5);
      BufferedImage image = new BufferedImage(preferredSize.width, preferredSize.height, BufferedImage.TYPE_INT_ARGB);
      Graphics2D graphics = (Graphics2D) image.getGraphics();

      graphics.setColor(Color.black);
      graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      graphics.setStroke(new BasicStroke(0.5F));
      // With height 5, diameter is 4 and radius is 2. The left half-circle comes from a circle at
      // x 0 and the right from one at x 5, and the straight edges run from x 3 to x 6 at y 0 and y
      // 4.
      int diameter = preferredSize.height - 1;
      int radius = diameter / 2;
      graphics.drawArc(0, 0, diameter, diameter, 90, 180);
      graphics.drawArc(preferredSize.width - preferredSize.height, 0, diameter, diameter, 270, 180);
      graphics.drawLine(radius + 1, 0, preferredSize.width - radius - 2, 0);
      graphics.drawLine(radius + 1, diameter, preferredSize.width - radius - 2, diameter);
      graphics.dispose();
      this.setIcon(new ImageIcon(image));
   }
}
