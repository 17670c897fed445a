/*
 * Draws one indexed data series as a line chart on an AxisScale. Values come from the style
 * provider's first evaluator, x positions from the axis at the middle of each index slot, and y
 * positions scale linearly between the minimum and maximum given by setStart and setEnd.
 * paintContent walks only the indices inside the clip, splits them into runs at NaN values and
 * hands each run to drawSegment, which fills it down to the bottom edge and strokes it.
 * paintOverlay and getLayout mark the point chosen by setHeight. setAxis must be called before
 * painting with a series set, because the axis is used without a null check.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;

import wmt.common.components.ColorCode;

public final class LineSeriesRenderer implements ChartRenderer {
	public LineSeriesRenderer(final TableColumnSpec props) {
		this.styleProvider = props;
	}

	public final void setAlignment(final IndexedSource dataSeries) {
		this.dataSeries = dataSeries;
	}

	public final void paintBackground(Graphics2D g2, final Dimension size) {
		// ignore, just no hook
	}

	public final void paintContent(final Graphics2D g2, final Dimension size) {
		if (this.dataSeries == null || !this.xAxis.hasSpan()) {
			return;
		}

		g2.setStroke(new BasicStroke(0.7F));
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		Rectangle clip = g2.getClipBounds();
		// Starts one index before the one the axis maps the clip's left edge to, and never before
		// the first held index, so the run entering the clip from the left is drawn too.
		final int startIndex = Math.max(dataSeries.firstHeldIndex(), this.xAxis
				.toPixelRounded(clip.x) - 1);
		final int x1 = clip.x + clip.width;
		final int endIndex = Math.min(this.dataSeries.size() - 1, Math.max(0,
				this.xAxis.toPixelRounded(x1)));
		if (endIndex < startIndex) {
			return;
		}

		// Each array holds one slot per index plus two spare slots for the fill polygon's bottom
		// corners. For example, start 5 and end 7 gives 3 points and a length of 5. The minimum of
		// 4 leaves room when a single point is widened to two.
		final int[] xPoints = new int[Math.max(4, endIndex - startIndex + 3)];
		final int[] yPoints = new int[xPoints.length];
		int count = 0;
		for (int i = startIndex; i <= endIndex; ++i) {
			final double v = this.getValueAt(i);
			// A NaN breaks the line: the run collected so far is drawn, and a new run starts at
			// slot 0.
			if (Double.isNaN(v)) {
				this.drawSegment(g2, size, xPoints, yPoints, count);
				count = 0;
			} else {
				xPoints[count] = this.getXForIndex(i);
				yPoints[count] = this.getYForValue(size, v);
				++count;
			}
		}

		this.drawSegment(g2, size, xPoints, yPoints, count);
		// Restores a 1.0 stroke and default antialiasing so that later painting with the same
		// Graphics2D is not affected.
		g2.setStroke(new BasicStroke(1.0F));
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_DEFAULT);
	}

	private void drawSegment(final Graphics2D g2, final Dimension size, final int[] xPoints, final int[] yPoints,
			int count) {
		if (count == 0) {
			return;
		}

		// A lone point would give no visible line, so it is copied into slot 1 and slot 0 is moved
		// left by a tenth of a unit's width. For example, at 20 pixels per unit this draws a
		// 2-pixel horizontal stub.
		if (count == 1) {
			final int first = 0;
			final int second = 1;
			yPoints[second] = yPoints[first];
			xPoints[second] = xPoints[first];
			final int shifted = 0;
			xPoints[shifted] -= Math.round(this.xAxis.getPixelsPerUnit() / 10.0f);
			++count;
		}

		assert xPoints.length >= count + 2;

		// start with fill color
		final ColorCode colorCode = styleProvider.getLabel();
		g2.setStroke(colorCode.getStroke());
		if (colorCode.getFillColor().getAlpha() != 0) {
			g2.setColor(colorCode.getFillColor());
			// Appends the bottom-right corner below the last point and the bottom-left corner
			// below the first point, which closes the run down to the bottom edge; this is why
			// callers need the two spare slots.
			xPoints[count] = xPoints[count - 1];
			yPoints[count] = size.height;
			xPoints[count + 1] = xPoints[0];
			yPoints[count + 1] = size.height;
			g2.fillPolygon(xPoints, yPoints, count + 2);
			// make sure right border is drawn
			g2.drawLine(xPoints[count - 1], yPoints[count - 1], xPoints[count],
					yPoints[count]);
		}

		// draw lines
		if (colorCode.getColor().getAlpha() != 0) {
			g2.setColor(colorCode.getColor());
			// Zero-length steps, where two neighbouring points fall on the same pixel, are
			// skipped.
			for (int i = 1; i < count; ++i) {
				if (xPoints[i] != xPoints[i - 1] || yPoints[i] != yPoints[i - 1]) {
					g2.drawLine(xPoints[i - 1], yPoints[i - 1], xPoints[i],
							yPoints[i]);
				}
			}
		}
	}

	public final void paintOverlay(Graphics2D g2, Dimension size) {
		if (this.dataSeries == null || !this.xAxis.hasSpan() || !this.hasSelectedPoint()) {
			return;
		}

		final int x = this.getXForIndex(this.selectedIndex);
		final int y = this.getYForIndex(size, this.selectedIndex);
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setStroke(styleProvider.getLabel().getStroke());
		g2.setColor(styleProvider.getLabel().getColor());
		final Shape oldClip = g2.getClip();
		Rectangle clip = g2.getClipBounds();
		// Keeps the horizontal clip but opens it vertically, so a dot at the top or bottom edge is
		// not cut off; the original clip is restored afterwards.
		g2.setClip(clip.x, -1073741824, clip.width, Integer.MAX_VALUE);
		float diameter = 3.0F;
		// The half-pixel offset centres the 3-pixel dot on the pixel at x, y.
		g2.fill(new Ellipse2D.Float(x - diameter / 2.0F + 0.5F, y
				- diameter / 2.0F + 0.5F, diameter, diameter));
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_DEFAULT);
		g2.setClip(oldClip);
	}

	public final void setAxis(final AxisScale xAxis) {
		this.xAxis = xAxis;
	}

	/**
	 * Lowest displayed value.
	 */
	public final void setStart(double min) {
		this.minimum = min;
		this.range = this.maximum - this.minimum;
	}

	/**
	 * Highest displayed value. This is NOT the same as {@link #getEnd()}.
	 */
	public final void setEnd(double max) {
		this.maximum = max;
		this.range = this.maximum - this.minimum;
	}

	/**
	 * Unlike setStart, this scans the data: it folds every held value through NumericUtils.min,
	 * starting from NaN, and returns NaN when no series is set.
	 */
	public final double getStart() {
		if (this.dataSeries == null) {
			return Double.NaN;
		}

		double min = Double.NaN;
		for (int i = dataSeries.firstHeldIndex(); i < dataSeries.size(); ++i) {
			min = NumericUtils.min(min, this.getValueAt(i));
		}
		return min;
	}

	public final double getEnd() {
		if (this.dataSeries == null) {
			return Double.NaN;
		}

		double max = Double.NaN;
		for (int i = this.dataSeries.firstHeldIndex(); i < this.dataSeries.size(); ++i) {
			max = NumericUtils.max(max, this.getValueAt(i));
		}
		return max;
	}

	public final CallOut getLayout(final Dimension size) {
		// Returns null when nothing is selected. Unlike paintOverlay, it does not check the axis
		// span.
		if (!this.hasSelectedPoint()) {
			return null;
		}

		final int x = this.getXForIndex(this.selectedIndex);
		final int y = this.getYForIndex(size, this.selectedIndex);
		return new CallOut(x, y, styleProvider.getLabel(), styleProvider
				.getFirstEditor().convert(this.getValueAt(this.selectedIndex)),
				this.getValueAt(this.selectedIndex));
	}

	private boolean hasSelectedPoint() {
		// A point counts as selected only if the index lies in the half-open range from
		// firstHeldIndex to size. The initial -1 therefore means nothing is selected until
		// setHeight is called.
		return this.dataSeries != null
				&& this.selectedIndex >= this.dataSeries.firstHeldIndex()
				&& this.selectedIndex < this.dataSeries.size();
	}

	public final void setHeight(final int idx) {
		this.selectedIndex = idx;
	}

	private int getXForIndex(final int idx) {
		// Adding 0.5 places each point at the middle of its index slot rather than at its left
		// edge.
		return this.xAxis.toPixel(idx + 0.5f);
	}

	private int getYForIndex(final Dimension size, final int idx) {
		return this.getYForValue(size, this.getValueAt(idx));
	}

	private int getYForValue(final Dimension size, final double value) {
		// A NaN maps to size.height, one row below the last visible row.
		if (Double.isNaN(value)) {
			return size.height;
		}
		// The minimum maps to the bottom row, height - 1, and the maximum maps to row 0. For
		// example, height 101 with a range of 0 to 100 puts the value 25 at 100 - 25 * 100 / 100 =
		// 75.
		return (int) Math.round(size.height - 1 - (value - minimum)
				* (size.height - 1) / range);
	}

	private double getValueAt(final int index) {
		return styleProvider.getFirst().evaluate(dataSeries, index);
	}

	/**
	 * Width 0 leaves the width to the layout; only the heights of 6 and 16 constrain it.
	 */
	public final Dimension getMinimumSize() {
		return new Dimension(0, 6);
	}

	public final Dimension getPreferredSize() {
		return new Dimension(0, 16);
	}

	private final TableColumnSpec styleProvider;
	private AxisScale xAxis;
	private double minimum;
	private double maximum;
	private double range;
	private int selectedIndex;
	private IndexedSource dataSeries;
	{
		// Starts with no selected point.
		this.selectedIndex = -1;
	}
}
