/*
 * Paints a time ruler over a chart. It draws vertical lines at the entries of an indexed date
 * range whose dates fall on a chosen interval rule, with optional date labels, plus optional upper
 * and lower bound labels at the left edge. The scale from setAxis maps between indices and pixels,
 * the range from setAlignment and the calendar source give each index a Calendar, and the bounds
 * come from setStart and setEnd. Everything is drawn in paintContent; the overlay and background
 * passes are empty.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.util.Calendar;

public final class TimeRulerRenderer implements ChartRenderer {
   /**
    * Each colour takes its alpha from the top byte of the int, as the true flag requests, giving
    * translucent shades for the bound ticks, the bound text and the date labels.
    */
   private static final Color LABEL_FONT_SHADE = new Color(1073741824, true);
   private static final Color HEADER_SHADE = new Color(Integer.MIN_VALUE, true);
   private static final Color HIGHLIGHT_SHADE = new Color(1610612736, true);
   private final UnitFormatter labeler;
   private final DateSource calendarSource;
   private AxisScale scale;
   private double upperBound;
   private double lowerBound;
   /**
    * These three fields are recomputed from the font on each paint before they are used.
    */
   private int textAscent;
   private int halfTickWidth;
   private int tickOffset;
   private final Interval rootRule;
   private IndexedSource dateRange;
   private final boolean labelsEnabled;
   private final int headerOffset;

   public TimeRulerRenderer(Interval rootRule, boolean labelsEnabled, int headerOffset, UnitFormatter labeler,
         DateSource calendarSource) {
      this.rootRule = rootRule;
      this.labelsEnabled = labelsEnabled;
      this.headerOffset = headerOffset;
      this.labeler = labeler;
      this.calendarSource = calendarSource;
   }

   /**
    * Draws nothing unless the scale has a span; setAxis must be called before the first paint.
    */
   public final void paintContent(Graphics2D graphics, Dimension size) {
      if (this.scale.hasSpan()) {
         if (this.dateRange != null) {
            Rectangle clip = graphics.getClipBounds();
            // The index window is widened by one before the clip and two after it, then clamped to
            // 0 and size - 1; an empty window skips the lines.
            int first = Math.max(0, this.scale.toPixelRounded(clip.x) - 1);
            int last = Math.min(this.dateRange.size() - 1, this.scale.toPixelRounded(clip.x + clip.width) + 2);
            if (first <= last) {
               int ascent = 0;
               int lineHeight = 0;
               graphics.setFont(UiTheme.getDialogPlain11());
               ascent = graphics.getFontMetrics().getAscent();
               lineHeight = graphics.getFontMetrics().getHeight();
               int span = last - first;
               Interval rule;
               long step;
               if (this.dateRange.size() >= 2) {
                  int stepsPerRule = 0;
                  Interval candidate = this.rootRule;

                  // Coarsen the rule until its lines are at least 50 pixels apart.
                  findRule: {
                     int pixelSpacing = 0;
                     while (true) {
                        // step is the time gap in milliseconds between entries 0 and 1, so only
                        // the first gap sets the spacing. Example: with entries 60000 apart, a
                        // candidate of length 300000 gives 5 steps, which at 4 pixels per unit is
                        // 20 pixels, so the parent is tried. A parent of length 900000 gives 15
                        // steps and 60 pixels and is kept.
                        step = this.calendarAt(1).getTimeInMillis() - this.calendarAt(0).getTimeInMillis();
                        if (step != 0L) {
                           stepsPerRule = (int) (candidate.getLength() / step);
                        } else {
                           // Equal first two times give 0 steps and 0 pixels, so the search climbs
                           // all the way to the top rule.
                           stepsPerRule = 0;
                        }

                        if (stepsPerRule == Integer.MAX_VALUE) {
                           pixelSpacing = Integer.MAX_VALUE;
                        } else {
                           pixelSpacing = Math.round(stepsPerRule * this.scale.getPixelsPerUnit());
                        }

                        if (pixelSpacing >= 50) {
                           rule = candidate;
                           break findRule;
                        }

                        // The top rule is used even when its lines are still less than 50 pixels
                        // apart.
                        if (candidate.getParent() == null) {
                           rule = candidate;
                           break;
                        }

                        candidate = candidate.getParent();
                     }
                  }
               } else {
                  // With fewer than two dates there is no gap to measure, so the root rule is used
                  // as it is.
                  rule = this.rootRule;
               }

               Interval primary = rule;
               Interval secondary = rule.getSecondary();
               // One Calendar is reused and set to each entry's time in turn.
               Calendar calendar = this.calendarAt(0);

               for (int index = first; index <= last; ++index) {
                  calendar.setTime(this.calendarAt(index).getTime());
                  if (primary.contains(calendar) || secondary != null && secondary.contains(calendar)) {
                     int x = this.scale.toPixel((float) index);
                     // When both rules match, the secondary rule's colour is used.
                     if (secondary != null && secondary.contains(calendar)) {
                        graphics.setColor(secondary.getColor());
                     } else {
                        graphics.setColor(primary.getColor());
                     }

                     graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
                     graphics.drawLine(x, 0, x, size.height);
                     // Labels are skipped left of the header area, which starts headerOffset
                     // pixels right of index 0's pixel, or right of pixel 0 if that pixel is
                     // negative.
                     if (this.labelsEnabled && x >= Math.max(0, this.scale.toPixel(0.0F)) + this.headerOffset) {
                        graphics.setColor(HIGHLIGHT_SHADE);
                        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
                        if (primary.contains(calendar)) {
                           // The primary label sits on the first text line and the secondary label
                           // on the second, both 2 pixels right of the line.
                           graphics.drawString(primary.getLabel(calendar), x + 2, ascent);
                        }

                        if (secondary != null && secondary.contains(calendar)) {
                           graphics.drawString(secondary.getLabel(calendar), x + 2, ascent + lineHeight);
                        }
                     }
                  }
               }

               graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
            }
         }

         if (this.labeler != null) {
            graphics.setFont(UiTheme.getDialogPlain11());
            // Example: a font ascent of 11 gives textAscent round(7.15) = 7, halfTickWidth 3 and
            // tickOffset 7, so the upper text starts at x 7 with its baseline at y 8.
            this.textAscent = Math.round(graphics.getFontMetrics().getAscent() * 0.65F);
            this.halfTickWidth = this.textAscent / 2;
            this.tickOffset = this.halfTickWidth + 4;
            int textY = 0;
            int textX = 0;
            // The upper bound needs twice the tick height and the lower bound three times; if the
            // panel is shorter, they are left out.
            if (size.height >= this.textAscent << 1) {
               graphics.setColor(HEADER_SHADE);
               textX = 0 + this.tickOffset;
               textY = this.textAscent + 1;
               graphics.drawString(this.labeler.formatWithUnit(this.upperBound), textX, textY);
               int tickTop = textY - this.textAscent;
               graphics.setColor(LABEL_FONT_SHADE);
               graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
               int tickX = 0 + this.halfTickWidth;
               int tickY = tickTop + this.halfTickWidth;
               // The tick is an antialiased diagonal from (0, tickTop) down by halfTickWidth,
               // followed by an aliased horizontal stub that ends 2 pixels before the text. In the
               // example, these run from (0, 1) to (3, 4) and from (4, 4) to (5, 4).
               graphics.drawLine(0, tickTop, tickX, tickY);
               graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
               graphics.drawLine(tickX + 1, tickY, 0 + this.tickOffset - 2, tickY);
               graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
               if (size.height >= this.textAscent * 3) {
                  graphics.setColor(HEADER_SHADE);
                  textX = 0 + this.tickOffset;
                  // The lower text's baseline sits 2 pixels above the bottom, and its diagonal
                  // rises from that baseline by halfTickWidth, mirroring the upper tick.
                  textY = size.height - 2;
                  graphics.drawString(this.labeler.formatWithUnit(this.lowerBound), textX, textY);
                  tickTop = textY - this.halfTickWidth;
                  graphics.setColor(LABEL_FONT_SHADE);
                  graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                  tickX = 0 + this.halfTickWidth;
                  tickY = tickTop;
                  graphics.drawLine(0, textY, tickX, tickTop);
                  graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
                  graphics.drawLine(tickX + 1, tickY, 0 + this.tickOffset - 2, tickY);
                  graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
               }
            }
         }
      }

   }

   private Calendar calendarAt(int index) {
      // Gets the Calendar for an index through the calendar source and the current date range.
      return this.calendarSource.getCalendar(this.dateRange, index);
   }

   public final void paintOverlay(Graphics2D graphics, Dimension size) {
   }

   public final void paintBackground(Graphics2D graphics, Dimension size) {
   }

   public final void setAxis(AxisScale scale) {
      this.scale = scale;
   }

   public final void setEnd(double upperBound) {
      this.upperBound = upperBound;
   }

   public final void setStart(double lowerBound) {
      this.lowerBound = lowerBound;
   }

   public final double getEnd() {
      return 0.0D;
   }

   public final double getStart() {
      return 0.0D;
   }

   public final CallOut getLayout(Dimension size) {
      return null;
   }

   public final void setHeight(int level) {
   }

   public final void setAlignment(IndexedSource dateRange) {
      // A null range turns off the date lines and labels; the bound labels still paint.
      this.dateRange = dateRange;
   }

   public final Dimension getPreferredSize() {
      // Reserves 12 pixels of height only when date labels are enabled.
      return new Dimension(0, this.labelsEnabled ? 12 : 0);
   }

   public final Dimension getMinimumSize() {
      return new Dimension(0, this.labelsEnabled ? 12 : 0);
   }
}
