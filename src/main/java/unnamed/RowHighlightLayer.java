/*
 * Chart layer that draws in one horizontal band of the chart and fills a bar at each visible
 * sample index where the owner's first series is positive. It also supplies a yes/no call-out for
 * the row chosen by setHeight. setStartAndCount places the band by splitting the height into count
 * equal slices and drawing in slice start. setAxis must be called before a model is set with
 * setAlignment, because painting checks only the model for null.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;

public final class RowHighlightLayer implements ChartRenderer {
    public final void paintBackground(Graphics2D graphics, Dimension rowSize) {}

    public final void paintContent(Graphics2D graphics, Dimension rowSize) {
        if (model == null || !axis.hasSpan()) {
            return;
        }
        graphics.setColor(owner.getLabel().getColor());
        // Bars are at least 2.5 pixels wide; when one unit spans fewer pixels, halfWidth holds the
        // shortfall and the bar shifts left by half of it to stay centred. Example: 1 pixel per
        // unit gives width 2.5, halfWidth 1.5 and a shift of 0.75.
        float pixelWidth = Math.max(2.5F, axis.getPixelsPerUnit());
        float halfWidth = Math.max(2.5F - axis.getPixelsPerUnit(), 0.0F);
        // The gap between neighbouring bars is 15% of the width; it is dropped when below 0.75
        // pixels and capped at 3, and anti-aliasing is turned on only when a gap is drawn.
        // Example: 10 pixels per unit gives a 1.5-pixel gap and 8.5-pixel bars.
        float innerMargin = pixelWidth * 0.15F;
        if (innerMargin < 0.75D) {
            innerMargin = 0;
        } else {
            graphics.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING,
                java.awt.RenderingHints.VALUE_ANTIALIAS_ON);

            if (innerMargin > 3.0F) {
                innerMargin = 3.0F;
            }
        }
        int top = rowY(rowSize, startIndex);
        // bottom holds the band height less one pixel and is passed as the rectangle height, not
        // as a coordinate.
        int bottom = rowY(rowSize, startIndex + 1) - top - 1;
        Rectangle clip = graphics.getClipBounds();
        // Only indices inside the clip, widened by one on each side, are visited, clamped so the
        // start is never below firstHeldIndex and the end never past size() - 1.
        int capacity = model.firstHeldIndex();
        int left = Math.max(capacity, axis.toPixelRounded(clip.x) - 1);
        int right = Math.min(model.size() - 1, axis.toPixelRounded(clip.x + clip.width) + 1);

        for (int i = left; i <= right; i++) {
            if (isHighlighted(i)) {
                float value = axis.toValue(i);
                graphics.fill(new Rectangle2D.Float(
                    value + innerMargin / 2.0F - halfWidth / 2.0F,
                    top,
                    pixelWidth - innerMargin,
                    bottom));
            }
        }

        // Resets the hint so the anti-aliasing set above does not carry over to later painting
        // with this Graphics2D.
        graphics.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING,
            java.awt.RenderingHints.VALUE_ANTIALIAS_DEFAULT);
    }

    /**
     * Returns the top of slice index using integer division; for example, height 100, count 3 and
     * index 1 give 33.
     */
    private int rowY(Dimension rowSize, int index) {
        return rowSize.height * index / cellCount;
    }

    public final void paintOverlay(Graphics2D graphics, Dimension rowSize) {}

    public final void setAxis(AxisScale scale) {
        axis = scale;
    }

    /**
     * The layer keeps no range of its own: these setters discard their argument and the getters
     * report 0.
     */
    public final void setEnd(double scale) {}

    public final void setStart(double offset) {}

    public final double getStart() {
        return 0.0D;
    }

    public final double getEnd() {
        return 0.0D;
    }

    /**
     * Returns null unless a valid row is set; setHeight starts at -1, meaning none.
     */
    public final CallOut getLayout(Dimension rowSize) {
        if (model == null || row < 0 || row >= model.size()) {
            return null;
        }
        int top = rowY(rowSize, startIndex);
        int bottom = rowY(rowSize, startIndex + 1);
        int center = (top + bottom) / 2;
        // Places the call-out at the middle of the unit for row horizontally and the middle of the
        // band vertically, labelled with the owner's label and a yes or no from the highlight
        // test.
        return new CallOut(axis.toPixel(row + 0.5F),
            center,
            owner.getLabel(),
            isHighlighted(row) ? Messages.getText("COMMON_YES") : Messages.getText("COMMON_NO"));
    }

    /**
     * A sample counts only when the owner's first series evaluates strictly above 0 at that index,
     * so 0 or negative values draw nothing.
     */
    private boolean isHighlighted(int index) {
        double value = owner.getFirst().evaluate(model, index);
        return value > 0.0D;
    }

    public final void setHeight(int index) {
        row = index;
    }

    /**
     * Heights scale with cellCount: 3 pixels per slice preferred, 5 minimum.
     */
    public final Dimension getPreferredSize() {
        return new Dimension(0, cellCount * 3);
    }

    public final Dimension getMinimumSize() {
        return new Dimension(0, cellCount * 5);
    }

    public final void setStartAndCount(int start, int count) {
        startIndex = start;
        cellCount = count;
    }

    public RowHighlightLayer(TableColumnSpec theOwner) {
        owner = theOwner;
    }

    public final void setAlignment(IndexedSource data) {
        model = data;
    }

    private final TableColumnSpec owner;
    private AxisScale axis;
    private double offset = 0.0D;
    private int row;
    private IndexedSource model;
    private int startIndex;
    private int cellCount;

    {
        row = -1;
        // Starting at 1 keeps rowY from dividing by zero before setStartAndCount is called.
        cellCount = 1;
    }
}
