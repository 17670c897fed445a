/*
 * Contract for painters placed on an axis: the axis, start and end timestamps, an alignment source
 * and a height feed the layout that getLayout returns for a size.
 */
package unnamed;

import java.awt.Dimension;

import wmt.common.components.Painter;

/**
 * A painter positioned on an axis. Implementations may ignore start, end, alignment and height, as
 * RangeMarker does.
 */
public interface ChartRenderer extends Painter {

	public void setAxis(AxisScale axis);

	public void setEnd(double timestamp);

	public double getEnd();

	public void setStart(double timestamp);

	public double getStart();

	public void setAlignment(IndexedSource alignment);

	public CallOut getLayout(Dimension size);

	public void setHeight(int h);

	public Dimension getPreferredSize();

	public Dimension getMinimumSize();
}
