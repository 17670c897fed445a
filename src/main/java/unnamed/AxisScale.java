/*
 * Maps values on one axis to pixel positions and back, given a value interval, a pixel range and a
 * minimum span. Each setter recalculates the span, origin and scale factor. The cursor is stored
 * separately and takes no part in the conversions.
 */
package unnamed;

public final class AxisScale
{
	private IntInterval unit = IntInterval.EMPTY;
	private double pixelsPerUnit;
	private double range;
	private int minSpan;
	private int origin;
	private int cursor;
	private int span;

	public final void setUnit(IntInterval unit)
	{
		if (!unit.equals(this.unit))
		{
			this.unit = unit;
			recalculate();
		}
	}

	public final void setRange(int range)
	{
		this.range = range;
		recalculate();
	}

	public final void setMinSpan(int minSpan)
	{
		this.minSpan = minSpan;
		recalculate();
	}

	private void recalculate()
	{
		//we have a min and a max now ,but we want the old end,start,and offset
		this.span = Math.max(minSpan, unit.getEnd() - unit.getStart());
		origin = unit.getEnd() - span;
		pixelsPerUnit = (range - 1) / span;
	}

	public final float getPixelsPerUnit()
	{
		return (float)pixelsPerUnit;
	}

	public final int toPixel(float val)
	{
		return Math.round(toValue(val));
	}

	public final int toPixelRounded(int time)
	{
		return Math.round(pixelToValue(time));
	}

	public final int toPixelFloor(int time)
	{
		return (int )Math.floor(pixelToValue(time));
	}

	private float pixelToValue(int pixel)
	{
		// With zero span every pixel maps to the origin. Otherwise, continuing the example, pixel
		// 40 gives 40 / 2 - 20 = 0.
		return span == 0 ?
			origin : (float)((pixel / (double)pixelsPerUnit) + origin);
	}

	public final float toValue(float val)
	{
		return (float)((val - origin) * pixelsPerUnit);
	}

	public final int getMinSpan()
	{
		return minSpan;
	}

	public final int getMin()
	{
		return unit.getStart();
	}

	public final int getMax()
	{
		return unit.getEnd();
	}

	public final void setCursor( int val )
	{
		cursor = val;
	}

	public final int getCursor()
	{
		return cursor;
	}

	public final IntInterval getUnit()
	{
		return unit;
	}

	public final boolean hasSpan()
	{
		return span != 0;
	}
}
