/*
 * Fluent builder over one LayoutParams object, with static factories that build complete
 * parameters in one call. Most instance methods set a single field or call another method that
 * does, and the many aliases simply forward to a few core setters. Static create sets every field,
 * with zero internal padding.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;

/**
 * Builder for layout constraints. Anchor and fill codes match the GridBagConstraints values (10
 * center, 17 west, 18 north-west; fill 1 both, 2 horizontal, 3 vertical), as ColumnLayout takes them.
 */
public final class GridBagHelper {
    /**
     * build hands out this same object, so calls made after build also change parameters already
     * given out. Only reset swaps in a new object.
     */
    private LayoutParams constraints;
    /**
     * One Insets instance shared by every caller that passes it.
     */
    public static final Insets NO_INSETS = new Insets(0, 0, 0, 0);

    public GridBagHelper(IntPair coord) {
        // first is the column and second is the row.
        this(coord.first, coord.second);
    }

    /**
     * Only cell, anchor and fill are set here; every other field keeps the value LayoutParams'
     * no-argument constructor gives it.
     */
    public GridBagHelper(int col, int row) {
        this.constraints = new LayoutParams();
        this.constraints.gridx = col;
        this.constraints.gridy = row;
        this.constraints.anchor = GridBagConstraints.NORTHWEST;
        this.constraints.fill = GridBagConstraints.NONE;
    }

    public GridBagHelper(int col, int row, double weightX, double weightY) {
        this.constraints = new LayoutParams();
        this.constraints.gridx = col;
        this.constraints.gridy = row;
        this.constraints.anchor = GridBagConstraints.NORTHWEST;
        this.constraints.fill = GridBagConstraints.NONE;
        this.constraints.weightx = weightX;
        this.constraints.weighty = weightY;
    }

    public static GridBagHelper of(int col, int row) {
        // Gives 6 pixels of space above and to the left, and none below or to the right.
        return new GridBagHelper(col, row).padding(6, 6, 0, 0);
    }

    public final LayoutParams build() {
        return this.constraints;
    }

    public final GridBagHelper insets(Insets insets) {
        this.constraints.insets = insets;
        return this;
    }

    public final GridBagHelper padding(int top, int left, int bottom, int right) {
        return this.insets(new Insets(top, left, bottom, right));
    }

    /** Adds the given width and height to the component's own size in the grid. */
    public final GridBagHelper pad(int widthHint, int heightHint) {
        this.constraints.ipadx = widthHint;
        this.constraints.ipady = heightHint;
        return this;
    }

    public final GridBagHelper span(int colSpan, int rowSpan) {
        this.constraints.gridwidth = colSpan;
        this.constraints.gridheight = rowSpan;
        return this;
    }

    public static LayoutParams create(int col, int row, int colSpan, int rowSpan,
            double weightX, double weightY,
            int anchor, int fill, Insets insets) {
        // The last two arguments set the internal padding to zero in both directions.
        return new LayoutParams(col, row, colSpan, rowSpan, weightX, weightY,
                anchor, fill, insets, 0, 0);
    }

    public static LayoutParams createAt(int col, int row, Insets insets) {
        // Places the component at the given column and row.
        return create(col, row, 1, 1, 0.0D, 0.0D, 18, 0, insets);
    }

    public final GridBagHelper anchorCenter() {
        this.constraints.anchor = GridBagConstraints.CENTER;
        return this;
    }

    public final GridBagHelper fillHorizontal() {
        this.constraints.fill = GridBagConstraints.HORIZONTAL;
        return this;
    }

    public final GridBagHelper fillBoth() {
        this.constraints.fill = GridBagConstraints.BOTH;
        return this;
    }

    public final GridBagHelper fillVertical() {
        this.constraints.fill = GridBagConstraints.VERTICAL;
        return this;
    }

    public final GridBagHelper fillHorizontalWeighted() {
        return this.fillHorizontal().weightBoth();
    }

    public final GridBagHelper weightBoth() {
        this.constraints.weightx = 1.0D;
        this.constraints.weighty = 1.0D;
        return this;
    }

    public final GridBagHelper weightY() {
        this.constraints.weighty = 1.0D;
        return this;
    }

    public final GridBagHelper weightX() {
        this.constraints.weightx = 1.0D;
        return this;
    }

    /**
     * Sets the same two fields as pad.
     */
    public final GridBagHelper sizeHint(int width, int height) {
        this.constraints.ipadx = width;
        this.constraints.ipady = height;
        return this;
    }

    public final GridBagHelper anchorEast() {
        this.constraints.anchor = GridBagConstraints.EAST;
        return this;
    }

    public final GridBagHelper anchorWest() {
        this.constraints.anchor = GridBagConstraints.WEST;
        return this;
    }

    public final GridBagHelper anchorSouthWest() {
        this.constraints.anchor = GridBagConstraints.SOUTHWEST;
        return this;
    }

    public final GridBagHelper anchorSouthEast() {
        this.constraints.anchor = GridBagConstraints.SOUTHEAST;
        return this;
    }

    public final GridBagHelper anchorNorthWest() {
        this.constraints.anchor = GridBagConstraints.NORTHWEST;
        return this;
    }

    public final GridBagHelper anchorNorthEast() {
        this.constraints.anchor = GridBagConstraints.NORTHEAST;
        return this;
    }

    public final GridBagHelper firstColumn() {
        // Sets gridwidth to 0, which is the value of GridBagConstraints.REMAINDER, so it has the
        // same effect as endRow.
        this.constraints.gridwidth = 0;
        return this;
    }

    public final GridBagHelper pad6() {
        return this.padding(6, 6, 6, 6);
    }

    public final GridBagHelper pad6Sides(boolean top, boolean left, boolean bottom, boolean right) {
        // Each true side gets 6 pixels and each false side none; for example, (true, false, true,
        // false) gives insets of 6, 0, 6, 0.
        return this.padding(pad(top), pad(left), pad(bottom), pad(right));
    }

    private static int pad(boolean padded) {
        return padded ? 6 : 0;
    }

    public final GridBagHelper fillVerticalWeightX() {
        return this.fillVertical().weightX();
    }

    // The same settings under the other names that the panels call them by.

    public static LayoutParams createConstraints(int col, int row, int colSpan, int rowSpan,
            double weightX, double weightY, int anchor, int fill, Insets insets) {
        return create(col, row, colSpan, rowSpan, weightX, weightY, anchor, fill, insets);
    }

    public static LayoutParams constraints(int col, int row, int colSpan, int rowSpan,
            double weightX, double weightY, int anchor, int fill, Insets insets) {
        return create(col, row, colSpan, rowSpan, weightX, weightY, anchor, fill, insets);
    }

    public static LayoutParams of(int col, int row, int colSpan, int rowSpan,
            double weightX, double weightY, int anchor, int fill, Insets insets) {
        return create(col, row, colSpan, rowSpan, weightX, weightY, anchor, fill, insets);
    }

    /**
     * Same result as createAt: a single cell, no weight, north-west anchor and no fill.
     */
    public static LayoutParams at(int col, int row, Insets insets) {
        return create(col, row, 1, 1, 0.0D, 0.0D, 18, 0, insets);
    }

    /**
     * Returns the helper itself, not the parameters; build is still needed to get the
     * LayoutParams.
     */
    public final GridBagHelper toConstraints() {
        return this;
    }

    /**
     * Back to the defaults of a new helper at the same cell: north-west, no fill, no weight,
     * no insets.
     */
    public final GridBagHelper reset() {
        // The defaults come from the two-int constructor. LayoutParams handed out earlier by build
        // keep their settings.
        LayoutParams fresh = new GridBagHelper(this.constraints.gridx, this.constraints.gridy).build();
        this.constraints = fresh;
        return this;
    }

    public final GridBagHelper withDefaults() {
        return this.reset();
    }

    public final GridBagHelper withInsets(Insets insets) {
        return this.insets(insets);
    }

    public final GridBagHelper setInsets(Insets insets) {
        return this.insets(insets);
    }

    public final GridBagHelper insets(int top, int left, int bottom, int right) {
        return this.padding(top, left, bottom, right);
    }

    /**
     * Sets 6-pixel insets on the chosen sides and changes no fill or weight.
     */
    public final GridBagHelper insets(boolean top, boolean left, boolean bottom, boolean right) {
        return this.pad6Sides(top, left, bottom, right);
    }

    /**
     * Unlike the no-argument stretch, this sets only insets, exactly as pad6Sides does.
     */
    public final GridBagHelper stretch(boolean top, boolean left, boolean bottom, boolean right) {
        return this.pad6Sides(top, left, bottom, right);
    }

    public final GridBagHelper margins(int top, int left, int bottom, int right) {
        return this.padding(top, left, bottom, right);
    }

    public final GridBagHelper setMargins(int top, int left, int bottom, int right) {
        return this.padding(top, left, bottom, right);
    }

    public final GridBagHelper withMinSize(int width, int height) {
        return this.sizeHint(width, height);
    }

    /**
     * The int weights are widened to double, so weight(1, 0) gives weightx 1.0 and weighty 0.0.
     */
    public final GridBagHelper weight(int weightX, int weightY) {
        this.constraints.weightx = weightX;
        this.constraints.weighty = weightY;
        return this;
    }

    public final GridBagHelper spanTwoRows() {
        // Keeps the current column span and sets the row span to 2.
        return this.span(this.constraints.gridwidth, 2);
    }

    /**
     * The cell runs to the end of its row.
     */
    public final GridBagHelper endRow() {
        this.constraints.gridwidth = GridBagConstraints.REMAINDER;
        return this;
    }

    public final GridBagHelper fill() {
        return this.fillBoth();
    }

    public final GridBagHelper withFill() {
        return this.fillBoth();
    }

    public final GridBagHelper fillNone() {
        this.constraints.fill = GridBagConstraints.NONE;
        return this;
    }

    public final GridBagHelper noStretch() {
        return this.fillNone();
    }

    /**
     * Fills the cell and takes the spare room both ways.
     */
    public final GridBagHelper expand() {
        return this.fillBoth().weightBoth();
    }

    /**
     * Fills both ways and weights both ways, unlike stretch with booleans, which only sets insets.
     */
    public final GridBagHelper stretch() {
        return this.expand();
    }

    public final GridBagHelper growBoth() {
        return this.expand();
    }

    public final GridBagHelper grow() {
        // Sets both weights without any fill; growBoth and expand also fill the cell.
        return this.weightBoth();
    }

    public final GridBagHelper stretchX() {
        return this.weightX();
    }

    public final GridBagHelper expandX() {
        return this.weightX();
    }

    public final GridBagHelper stretchY() {
        return this.weightY();
    }

    public final GridBagHelper expandY() {
        return this.weightY();
    }

    public final GridBagHelper growHorizontal() {
        // Sets horizontal fill and the x weight only, whereas fillHorizontalWeighted weights both
        // directions.
        return this.fillHorizontal().weightX();
    }

    public final GridBagHelper growHorizontally() {
        return this.growHorizontal();
    }

    public final GridBagHelper expandHorizontal() {
        return this.growHorizontal();
    }

    public final GridBagHelper stretchHorizontal() {
        return this.growHorizontal();
    }

    public final GridBagHelper stretchHorizontally() {
        return this.growHorizontal();
    }

    public final GridBagHelper growVertical() {
        return this.fillVertical().weightY();
    }

    public final GridBagHelper growVertically() {
        return this.growVertical();
    }

    public final GridBagHelper expandVertical() {
        return this.growVertical();
    }

    public final GridBagHelper stretchVertically() {
        return this.growVertical();
    }

    public final GridBagHelper anchor(int anchor) {
        this.constraints.anchor = anchor;
        return this;
    }

    /**
     * A button of a dialog's bottom row sits at the east of its cell.
     */
    public final GridBagHelper anchor() {
        return this.anchorEast();
    }

    public final GridBagHelper anchorNorth() {
        // 11 is GridBagConstraints.NORTH.
        return this.anchor(11);
    }

    public final GridBagHelper alignTop() {
        return this.anchorNorth();
    }

    public final GridBagHelper alignCenter() {
        return this.anchorCenter();
    }

    public final GridBagHelper leftAlign() {
        return this.anchorWest();
    }

    public final GridBagHelper alignLeft() {
        return this.anchorWest();
    }

    public final GridBagHelper anchorLeft() {
        return this.anchorWest();
    }

    public final GridBagHelper alignStart() {
        return this.anchorWest();
    }

    public final GridBagHelper anchorStart() {
        return this.anchorWest();
    }

    /**
     * Labels and buttons sit at the west of their cell, fields fill theirs across.
     */
    public final GridBagHelper alignLabel() {
        return this.anchorWest();
    }

    public final GridBagHelper anchorLabel() {
        return this.anchorWest();
    }

    public final GridBagHelper anchorButton() {
        return this.anchorWest();
    }

    public final GridBagHelper alignField() {
        // Sets a west anchor plus horizontal fill, and no weight.
        return this.anchorWest().fillHorizontal();
    }

    public final GridBagHelper alignRight() {
        return this.anchorEast();
    }

    public final GridBagHelper alignEnd() {
        return this.anchorEast();
    }

    public final GridBagHelper anchorEnd() {
        return this.anchorEast();
    }
}
