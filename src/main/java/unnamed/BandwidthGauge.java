/*
 * Draws a horizontal bar meter that compares a computed rate against two thresholds, and writes a
 * text label of the values over it. The setters store the thresholds, a capacity mode and a
 * conversion source, then ask for a repaint. paintComponent reads all of these each time it draws.
 * computeRate derives the rate from the mode and the source. drawBar and drawRoundedBar fill rows
 * from the top and bottom edges toward the middle, and shadeColor with blend brightens each row's
 * colour toward the middle.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

import wmt.common.framework.CapacityType;

/**
 * A component which displays a bar meter showing the observed bandwidth,
 * along with the threshold values.
 */
public final class BandwidthGauge extends JComponent
   {
   /**
    * Fills the bar from its start up to the nearer mark; badColor fills past that mark when the
    * rate is below the low threshold.
    */
   private static final Color goodColor = Color.GREEN;
   private static final Color badColor = Color.RED;

   /** Threshold below which the rate is shown as bad. */
   private int lowValue;
   /** Second threshold, shown first in the label. */
   private int highValue;
   /** The capacity mode which decides how the values are scaled. */
   private ModemCapacity unitMode = ModemCapacity.UNKNOWN;
   /** The source used to convert the rates for display. */
   private CapacityType dataSource;

   /**
    * Create a new gauge.
    */
   public BandwidthGauge()
      {
      setPreferredSize(new Dimension(100, 50));
      // With a border set, paintComponent insets the bar area by the border's insets.
      setBorder(new BevelBorder(BevelBorder.LOWERED));
      } // BandwidthGauge()

   /**
    * Set the threshold values.
    *
    * @param low the rate for the first threshold.
    * @param high the rate for the second threshold.
    */
   public final void setValues(final int low, final int high)
      {
      this.lowValue = low;
      this.highValue = high;
      invalidate();
      repaint();
      } // setValues()

   /**
    * Set the capacity mode for the thresholds.
    *
    * @param units the unit mode for the thresholds.
    */
   public final void setUnitMode(final ModemCapacity units)
      {
      // A null mode falls back to UNKNOWN, so paintComponent and computeRate can call unitMode
      // methods without a null check.
      if (units == null)
         {
         unitMode = ModemCapacity.UNKNOWN;
         }
      else
         {
         unitMode = units;
         }
      invalidate();
      repaint();
      } // setUnitMode()

   /**
    * Set the source used to convert the rates.
    *
    * @param source the datasource for packet rates.
    */
   public final void setDataSource(final CapacityType source)
      {
      // A null source is allowed; paintComponent then draws an empty label.
      dataSource = source;
      invalidate();
      repaint();
      } // setDataSource()

   /**
    * Paint the gauge bar and its label.
    *
    * @param g2 the graphics for doing all the drawing.
    */
   protected final void paintComponent(final Graphics g2)
      {
      super.paintComponent(g2);
      g2.setColor(getForeground());
      // Only the width and height of the bounds are used, so the paint area is measured from the
      // component's own origin.
      Rectangle rect = getBounds();
      Border border = getBorder();
      Rectangle paintRect;
      if (border == null)
         {
         paintRect = new Rectangle(0, 0, rect.width, rect.height);
         }
      else
         {
         Insets insets = border.getBorderInsets(this);
         paintRect = new Rectangle(insets.left, insets.top,
                                   rect.width - insets.left - insets.right,
                                   rect.height - insets.top - insets.bottom);
         }

      // The scale maximum is the larger of the two values drawn as marks, so both marks fall
      // inside the area. Example: in adaptive mode with highValue 40 and capacity 100, max is 100,
      // and with a 200-pixel area starting at x 2, highMark is 2 + 200*40/100 = 82 and lowMark is
      // 202.
      int max;
      if (unitMode.isAdaptive())
         {
         max = Math.max(highValue, unitMode.getCapacityMbps());
         }
      else
         {
         max = Math.max(lowValue, computeRate());
         }
      // A zero maximum would divide by zero, so the bar is skipped and only the label is drawn.
      if (max != 0)
         {
         int highMark,
             lowMark;
         if (unitMode.isAdaptive())
            {
            highMark = paintRect.x + paintRect.width * highValue / max;
            lowMark = paintRect.x + paintRect.width * unitMode.getCapacityMbps() / max;
            }
         else
            {
            highMark = paintRect.x + paintRect.width * computeRate() / max;
            lowMark = paintRect.x + paintRect.width * lowValue / max;
            }
         int capHeight = paintRect.height / 4;
         // The good colour runs up to whichever mark is nearer the start.
         int markWidth = Math.min(highMark, lowMark);

         g2.setColor(getBackground());
         // The full-width background fill goes first so later fills draw over a cleared bar.
         drawBar(g2, getBackground(), paintRect, paintRect.x, paintRect.x + paintRect.width);
         drawBar(g2, goodColor, paintRect, paintRect.x, markWidth);
         // Below the low threshold the part past the mark turns red with a red cap. Above it, a
         // background-coloured cap is drawn at the mark. When the two are equal, no cap is drawn.
         if (computeRate() < lowValue)
            {
            drawBar(g2, badColor, paintRect, markWidth + 1, paintRect.width);
            drawRoundedBar(g2, badColor, paintRect, markWidth + 1, -capHeight);
            }
         else if (lowValue < computeRate())
            {
            drawRoundedBar(g2, getBackground(), paintRect, markWidth + 1, -capHeight);
            }
         }

      g2.setFont(getFont());
      // When the component is disabled, drawBar and drawRoundedBar return early, so only the grey
      // label shows.
      if (isEnabled())
         {
         g2.setColor(getForeground());
         }
      else
         {
         g2.setColor(Color.LIGHT_GRAY);
         }

      // Example: in non-adaptive mode with highValue 40, lowValue 10 and a rate of 25, the text is
      // 40 / (count for 25) Mbps (10 / 25 plus the source label). In adaptive mode only the first
      // part is shown, with the capacity in place of the count.
      String text;
      if (dataSource != null)
         {
         text = highValue + " / " + (unitMode.isAdaptive()
                                     ? String.valueOf(unitMode.getCapacityMbps())
                                     : String.valueOf(dataSource.getCountFor(computeRate())))
                                     + " Mbps";
         String comparison = " (" + lowValue + " / "
                             + computeRate() + " " + dataSource.getLabel() + ")";
         if (!unitMode.isAdaptive())
            {
            text = text + comparison;
            }
         }
      else
         {
         text = "";
         }
      Rectangle2D bounds2D = g2.getFontMetrics().getStringBounds(text, g2);
      Rectangle bounds = bounds2D.getBounds();

      Rectangle oldClip = g2.getClipBounds();
      try
         {
         // Centres the text in the paint area; the baseline sits at half of the area height plus
         // the text height.
         g2.drawString(text, (paintRect.width - bounds.width) / 2,
                       (paintRect.height + bounds.height) / 2);
         }
      finally
         {
         g2.setClip(oldClip);
         }
      } // paintComponent()

   /**
    * In adaptive mode, when the mode's framing equals the current source, the mode's base count is
    * used. Otherwise a null source gives 0, and any other source converts the mode's capacity
    * through getRemainderFor. paintComponent calls this several times per paint.
    */
   private int computeRate()
      {
      if (unitMode.isAdaptive() && unitMode.getFraming() == dataSource)
         {
         return unitMode.getBaseCount();
         }
      else if (dataSource == null)
         {
         return 0;
         }
      else
         {
         return dataSource.getRemainderFor(unitMode.getCapacityMbps());
         }
      }

   /**
    * Draws a half-ellipse cap at markWidth, mirrored top and bottom. Each row's length is sqrt(1 -
    * ratio²) * halfJoinWidth, and a negative width extends the cap left of the mark. Example:
    * height 49 gives depth 50 and capHeight -12. Row 0 has ratio 1 and length 0; row 24 has ratio
    * 0.04, giving (int)(0.9992 * -12) = -11.
    */
   private void drawRoundedBar(final Graphics g, final Color base,
                               final Rectangle paintRect, final int markWidth,
                               final int halfJoinWidth)
      {
      if (!isEnabled())
         {
         return;
         }
      int depth = paintRect.height + 1;
      int halfDepth = (depth + 1) / 2;
      for (int i = 0; i < halfDepth; i++)
         {
         double ratio = (depth / 2.0 - i) / (depth / 2);
         int halfJoin = (int)(Math.sqrt(1.0 - ratio * ratio) * halfJoinWidth);
         g.setColor(shadeColor(base, i, depth));
         g.drawLine(markWidth, i, markWidth + halfJoin, i);
         g.drawLine(markWidth, paintRect.height - i, markWidth + halfJoin,
                    paintRect.height - i);
         }
      } // drawRoundedBar()

   /**
    * Each pass draws row i and its mirror at height - i, so (depth + 1) / 2 passes cover every
    * row. For height 50 that is 26 passes, and the centre row 25 is drawn twice.
    */
   private void drawBar(final Graphics g, final Color base, final Rectangle paintRect,
                        final int xStart, final int xEnd)
      {
      if (!isEnabled())
         {
         return;
         }
      int depth = paintRect.height + 1;
      int halfDepth = (depth + 1) / 2;
      for (int i = 0; i < halfDepth; i++)
         {
         g.setColor(shadeColor(base, i, depth));
         g.drawLine(xStart, i, xEnd, i);
         g.drawLine(xStart, paintRect.height - i, xEnd,
                    paintRect.height - i);
         }
      } // drawBar()

   private Color shadeColor(final Color base, final int y, final int depth)
      {
      int blue = blend(base.getBlue(), y, depth);
      int red = blend(base.getRed(), y, depth);
      int green = blend(base.getGreen(), y, depth);
      return new Color(red, green, blue);
      } // shadeColor()

   /**
    * Scales a colour component from 60% at row 0 to about 80% at the middle row. Example: green
    * 255 gives 153 at row 0, and at row 25 of depth 51 it gives 102*25/51 + 153 = 203.
    */
   private static int blend(final double comp, final double value, final double depth)
      {
      double mult = 0.6;
      return (int)(comp * (1 - mult) * (value / depth) + comp * mult);
      } // blend()
   } // public final class BandwidthGauge
