package unnamed;

import java.awt.Insets;

/**
 * Builder for layout constraints. Anchor codes match the GridBagConstraints values (10 center, 17
 * west, 18 north-west), and fill codes 1, 2 and 3 mean horizontal, vertical and both.
 */
public final class GridBagHelper {
    private LayoutParams constraints;
    public static final Insets NO_INSETS = new Insets(0, 0, 0, 0);

    public GridBagHelper(IntPair coord) {
        this(coord.first, coord.second);
    }

    /**
     * Defaults to a north-west anchor with no fill.
     */
    public GridBagHelper(int col, int row) {
        this.constraints = new LayoutParams();
        this.constraints.top = col;
        this.constraints.left = row;
        this.constraints.gap = 18;
        this.constraints.flags = 0;
    }

    public GridBagHelper(int col, int row, double weightX, double weightY) {
        this.constraints = new LayoutParams();
        this.constraints.top = col;
        this.constraints.left = row;
        this.constraints.gap = 18;
        this.constraints.flags = 0;
        this.constraints.scaleX = weightX;
        this.constraints.scaleY = weightY;
    }

    /**
     * Adds a 6-pixel gap above and to the left.
     */
    public static GridBagHelper of(int col, int row) {
        return new GridBagHelper(col, row).padding(6, 6, 0, 0);
    }

    public final LayoutParams build() {
        return this.constraints;
    }

    public final GridBagHelper insets(Insets insets) {
        this.constraints.margin = insets;
        return this;
    }

    public final GridBagHelper padding(int top, int left, int bottom, int right) {
        return this.insets(new Insets(top, left, bottom, right));
    }

    public final GridBagHelper span(int colSpan, int rowSpan) {
        this.constraints.bottom = colSpan;
        this.constraints.right = rowSpan;
        return this;
    }

    public static LayoutParams create(int col, int row, int colSpan, int rowSpan,
            double weightX, double weightY,
            int anchor, int fill, Insets insets) {
        return new LayoutParams(col, row, colSpan, rowSpan, weightX, weightY,
                anchor, fill, insets, 0, 0);
    }

    public static LayoutParams createAt(int col, int row, Insets insets) {
        // Always uses row 0; the row argument is ignored.
        return create(col, 0, 1, 1, 0.0D, 0.0D, 18, 0, insets);
    }

    public final GridBagHelper anchorCenter() {
        this.constraints.gap = 10;
        return this;
    }

    public final GridBagHelper fillHorizontal() {
        this.constraints.flags = 1;
        return this;
    }

    public final GridBagHelper fillBoth() {
        this.constraints.flags = 3;
        return this;
    }

    public final GridBagHelper fillVertical() {
        this.constraints.flags = 2;
        return this;
    }

    public final GridBagHelper fillHorizontalWeighted() {
        return this.fillHorizontal().weightBoth();
    }

    public final GridBagHelper weightBoth() {
        this.constraints.scaleX = 1.0D;
        this.constraints.scaleY = 1.0D;
        return this;
    }

    public final GridBagHelper weightY() {
        this.constraints.scaleY = 1.0D;
        return this;
    }

    public final GridBagHelper weightX() {
        this.constraints.scaleX = 1.0D;
        return this;
    }

    public final GridBagHelper sizeHint(int width, int height) {
        this.constraints.widthHint = width;
        this.constraints.heightHint = height;
        return this;
    }

    public final GridBagHelper anchorEast() {
        this.constraints.gap = 13;
        return this;
    }

    public final GridBagHelper anchorWest() {
        this.constraints.gap = 17;
        return this;
    }

    public final GridBagHelper anchorSouthWest() {
        this.constraints.gap = 16;
        return this;
    }

    public final GridBagHelper anchorSouthEast() {
        this.constraints.gap = 14;
        return this;
    }

    public final GridBagHelper anchorNorthWest() {
        this.constraints.gap = 18;
        return this;
    }

    public final GridBagHelper anchorNorthEast() {
        this.constraints.gap = 12;
        return this;
    }

    public final GridBagHelper firstColumn() {
        this.constraints.bottom = 0;
        return this;
    }

    public final GridBagHelper pad6() {
        return this.padding(6, 6, 6, 6);
    }

    /**
     * Each true side gets 6 pixels, each false side 0.
     */
    public final GridBagHelper pad6Sides(boolean top, boolean left, boolean bottom, boolean right) {
        return this.padding(pad(top), pad(left), pad(bottom), pad(right));
    }

    private static int pad(boolean padded) {
        return padded ? 6 : 0;
    }

    public final GridBagHelper fillVerticalWeightX() {
        return this.fillVertical().weightX();
    }
}
