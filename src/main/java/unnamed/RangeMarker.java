/*
 * Paints a selected interval as a filled, outlined band over a chart and tells registered
 * SAHandler listeners whenever that interval changes. The owner first supplies an AxisScale
 * through setAxis, and paintContent uses it to turn the range's start and end into x pixels.
 * setRange stores a new range and notifies the listeners, while setVisible can switch painting
 * off. Only paintContent, setRange, getRange, addListener, setAxis and setVisible carry state;
 * every other renderer call returns a fixed empty value.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Paints the current range as a band across the full height, with a triangular handle at each end.
 * Most ChartRenderer setters and getters are no-ops here.
 */
public final class RangeMarker implements ChartRenderer {

	private AxisScale axis;
	/**
	 * Holds SAHandler listeners in the order they were added; a listener added twice is told
	 * twice.
	 */
	private final List listeners = new ArrayList();
	private final Color fillColor;
	private final Color strokeColor;
	/**
	 * Starts as IntInterval.EMPTY, so nothing is painted until a non-empty range is set.
	 */
	private IntInterval range = IntInterval.EMPTY;
	private boolean visible = true;

	public RangeMarker(Color bg, Color bd) {
		fillColor = bg;
		strokeColor = bd;
	}

	/**
	 * Notifies the listeners if the given range is not equal to the current
	 * {@linkplain #getRange range}. Does nothing when neither a fill nor a
	 * stroke color is set.
	 */
	public final void setRange(IntInterval range) {
		// Without either color nothing would be painted, so the range is never stored and
		// getRange() stays IntInterval.EMPTY.
		if (fillColor == null && strokeColor == null)
			return;

		// The range must be non-null. An equal range neither replaces the stored one nor notifies
		// listeners.
		if (!range.equals(this.range)) {
			this.range = range;
			for (Iterator i = listeners.iterator(); i.hasNext();) {
				SAHandler listener = (SAHandler) i.next();
				listener.handle(this.range);
			}
		}
	}

	/** Draws the current range and its two handles while visible. */
	public final void paintContent(Graphics2D g, Dimension size) {
		// setAxis must have been called before painting while visible with a non-empty range.
		if (!visible || !axis.hasSpan() || !range.isNonEmpty()) {
			return;
		}

		// Both ends go through the same axis, so the band's width is the end pixel minus the start
		// pixel.
		int rs = axis.toPixel((float) range.getStart());
		int re = axis.toPixel((float) range.getEnd());
		if (fillColor != null) {
			g.setColor(fillColor);
			g.fillRect(rs, 0, re - rs, size.height);
		}

		if (strokeColor != null) {
			g.setColor(strokeColor);
			// The 2-pixel stroke stays set on g until it is reset at the end of this block.
			g.setStroke(new BasicStroke(2.0F));
			// Uses height - 1 so the bottom edge of the outline falls inside the component.
			g.drawRect(rs, 0, re - rs, size.height - 1);
			g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_ON);
			// Handle size follows height / 30, clamped to 5..9. A height of 210 gives rad 7 and hh
			// round(4.662) = 5; a height of 600 gives rad 9 and hh 6.
			int rad = Math.min(9, Math.max(5, size.height / 30));
			int hh = Math.round(0.666F * (float) rad);
			// A negative rad points the start handle left; the end handle points right. Both are
			// centred vertically.
			drawHandle(g, rs, size.height / 2, -rad, hh);
			drawHandle(g, re, size.height / 2, rad, hh);
			// Restores antialiasing and the default stroke so later painters on the same
			// Graphics2D are unaffected.
			g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_DEFAULT);
			g.setStroke(new BasicStroke());
		}
	}

	/**
	 * The triangle's base is on x, 2 * hh tall, and its tip sits at x + rad.
	 */
	private static void drawHandle(Graphics2D g, int x, int y, int rad, int hh) {
		g.fill(new Polygon(new int[]{x, x + rad, x}, new int[]{y - hh, y,
				y + hh}, 3));
	}

	public final IntInterval getRange() {
		return range;
	}

	public final void addListener(SAHandler listener) {
		listeners.add(listener);
	}

	public final void setAxis(AxisScale axis) {
		this.axis = axis;
	}

	/** <b>Does nothing.</b> */
	public final void setAlignment(IndexedSource alignment) {
	}

	/** <b>Does nothing.</b> */
	public final void setStart(double start) {
	}

	/** <b>Does nothing.</b> */
	public final void setEnd(double time) {
	}

	/**
	 * Always 0; the marker keeps its extent in range, not in a start and an end.
	 */
	public final double getStart() {
		return 0.0D;
	}

	public final double getEnd() {
		return 0.0D;
	}

	/**
	 * No layout is offered, so callers always receive null.
	 */
	public final CallOut getLayout(Dimension size) {
		return null;
	}

	/** <b>Does nothing.</b> */
	public final void setHeight(int height) {
	}

	/** <b>Does nothing.</b> */
	public final void paintBackground(Graphics2D g, Dimension size) {
	}

	/** <b>Does nothing.</b> */
	public final void paintOverlay(Graphics2D g, Dimension size) {
	}

	/**
	 * Asks for no space of its own and paints within whatever size the host passes to
	 * paintContent.
	 */
	public final Dimension getPreferredSize() {
		return new Dimension();
	}

	public final Dimension getMinimumSize() {
		return new Dimension();
	}

	/**
	 * Only paintContent reads this flag; setRange still stores the range and notifies listeners
	 * while the marker is hidden.
	 */
	public final void setVisible(boolean flag) {
		visible = flag;
	}
}
