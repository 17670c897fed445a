/*
 * Renders a fixed text label as a chart part: the whole area is filled with a shade and the label
 * is drawn centred on the bottom edge. The axis, range, alignment, height and layout calls are
 * accepted but change nothing, and start and end both report zero. The size comes from the host
 * component's font metrics.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

final class LabelRenderer implements ChartRenderer {
   private final String label;
   private final wmt.common.components.PaintLayerPanel component;

   public LabelRenderer(String label, wmt.common.components.PaintLayerPanel component) {
      this.label = label;
      this.component = component;
   }

   public final void setAlignment(IndexedSource layout) {
   }

   public final void setAxis(AxisScale scale) {
   }

   public final void setStart(double start) {
   }

   public final void setEnd(double end) {
   }

   public final double getStart() {
      return 0.0D;
   }

   public final double getEnd() {
      return 0.0D;
   }

   public final CallOut getLayout(Dimension size) {
      return null;
   }

   public final void setHeight(int height) {
   }

   public final void paintBackground(Graphics2D g2d, Dimension size) {
      g2d.setColor(StyledLabelPanel.SHADE);
      g2d.fillRect(0, 0, size.width, size.height);
   }

   public final void paintContent(Graphics2D g2d, Dimension size) {
   }

   public final void paintOverlay(Graphics2D g2d, Dimension size) {
      FontMetrics metrics = g2d.getFontMetrics();
      g2d.setColor(StyledLabelPanel.GRAY);
      // The x value centres the text: a 100-pixel-wide area and a 40-pixel label give (100 - 40) /
      // 2 = 30, and the baseline sits one pixel above the bottom.
      g2d.drawString(label, (size.width - metrics.stringWidth(label)) / 2, size.height - 1);
   }

   public final Dimension getPreferredSize() {
      FontMetrics metrics = component.getFontMetrics(component.getFont());
      // The height is 65% of the font ascent, rounded, plus 2, so an ascent of 12 gives round(7.8)
      // + 2 = 10; the width is the exact text width.
      return new Dimension(metrics.stringWidth(label), Math.round(metrics.getAscent() * 0.65F) + 2);
   }

   public final Dimension getMinimumSize() {
      return getPreferredSize();
   }
}
