/*
 * Label that paints a progress bar behind its text: a filled part for the current value and a
 * faint track for the rest, each drawn as slanted stripes that shift with the clock. Both colours
 * come from the theme's primary colour, with alphas 225 and 56. The bar is skipped when minimum
 * equals maximum, and setValue triggers a repaint.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JLabel;

public final class WaveProgressBar extends JLabel {
   private int minValue = 0;
   private int maxValue;
   private int value;
   private int period;
   private final Color primaryColor;
   private final Color fillColor;
   private final Color trackColor;

   public WaveProgressBar(int w) {
      this.maxValue = 100;
      this.primaryColor = UiTheme.getColor("PrimaryTwo");
      this.fillColor = new Color(this.primaryColor.getRed(), this.primaryColor.getGreen(), this.primaryColor.getBlue(), 225);
      this.trackColor = new Color(this.primaryColor.getRed(), this.primaryColor.getGreen(), this.primaryColor.getBlue(), 56);
      this.period = w;
      this.setHorizontalAlignment(0);
      this.setFont(UiTheme.getUserTextFont());
   }

   final public void paint(Graphics l) {
      if (this.minValue != this.maxValue) {
         Graphics b = l.create();
         Dimension o = this.getSize();
         int s = o.width - 8;
         int a = o.height - 8;
         // Fill width scales the inner width, which leaves a 4-pixel margin on each side, by the
         // value's share of the range; for example, width 108 and value 25 of 0..100 gives
         // 100*25/100 = 25 pixels.
         int k = s * (this.value - this.minValue) / (this.maxValue - this.minValue);
         Rectangle r = new Rectangle(4, 4, k, a);
         this.drawWave(b, r, this.fillColor);
         b.dispose();
         b = l.create();
         o = this.getSize();
         s = o.width - 8;
         a = o.height - 8;
         k = s * (this.value - this.minValue) / (this.maxValue - this.minValue);
         r = new Rectangle(k + 4, 4, s - k, a);
         this.drawWave(b, r, this.trackColor);
         b.dispose();
      }

      super.paint(l);
   }

   private void drawWave(Graphics p, Rectangle k, Color a) {
      int f = k.y + k.height;
      int m = k.height * 3 / 4;
      long count = System.currentTimeMillis() / this.period;
      // Stripes move one pixel per period milliseconds and repeat every height pixels. Subtracting
      // x lines the pattern up across the fill and track rectangles.
      int offset = (int)((count - (long)k.x) % (long)k.height);
      p.setClip(k.x, k.y, k.width, k.height);
      p.setColor(a);

      // Starting two stripe steps to the left covers the slant at the left edge, and the clip
      // hides any overhang.
      for(int x = k.x + offset - (k.height << 1); x < k.x + k.width; x += k.height) {
         int[] dx = new int[]{x, x + k.height, x + k.height + m, x + m};
         int[] dy = new int[]{f, k.y, k.y, f};
         p.fillPolygon(dx, dy, 4);
      }

      p.setColor(UiTheme.getColor("SecondaryThree"));
      p.drawRect(k.x, k.y, k.width - 1, k.height - 1);
   }

   final public void reset(int mi) {
      this.minValue = 0;
   }

   final public void setMaximum(int v) {
      this.maxValue = v;
   }

   final public void setValue(int n) {
      this.value = n;
      this.repaint();
   }
}
