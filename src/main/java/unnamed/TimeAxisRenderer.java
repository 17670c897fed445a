package unnamed;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.Calendar;

import wmt.common.components.ColorCode;
import wmt.common.components.TimelinePeriod;

/**
 * Renders the date label of the selected index on a time axis.
 */
public final class TimeAxisRenderer implements ChartRenderer
{
    // ------------------------------------------------------------
    // Implementation.
    // ------------------------------------------------------------

    public final void setAxis(final AxisScale axisParam)
    {
        axis = axisParam;
    }

    /**
     * The range is fixed, so the min and max setters do nothing and the getters return 0.
     */
    public final void setStart(final double minValueParam)
    {
    }

    public final void setEnd(final double maxValueParam)
    {
    }

    public final double getStart()
    {
        return 0.0;
    }

    public final double getEnd()
    {
        return 0.0;
    }

    public final void setAlignment(final IndexedSource modelParam)
    {
        model = modelParam;
    }

    public final CallOut getLayout(final Dimension boundsParam)
    {
        // This count is zero only when the model holds no items, and only that case is treated as
        // empty.
        final int count = model.size();
        // An empty label is shown when no index is selected or the model holds no items.
        if ((index == MarkerPanel.NO_POSITION) || (count == 0))
        {
            return new CallOut(toPixel(), boundsParam.height, new ColorCode(""), "", false);
        }
        else
        {
            final TimelinePeriod dataPoint = (TimelinePeriod) model.getItem(index);
            final Calendar calendar = dataPoint.getStart().toCalendar();
            final String date = DateFormatter2.formatCalendar(DateFormatter2.dateTimeFormat, calendar);
            final int x = toPixel();
            final int y = boundsParam.height;
            final ColorCode bg = new ColorCode("");
            return new CallOut(x, y, bg, date, false);
        }
    }

    private int toPixel()
    {
        // Adding 0.5 centres the label in the middle of the index's cell.
        return axis.toPixel(index + 0.5F);
    }

    public final void setHeight(final int indexParam)
    {
        index = indexParam;
    }

    // ------------------------------------------------------------
    // ViewMethods.
    // ------------------------------------------------------------

    public final Dimension getMinimumSize()
    {
        return new Dimension(0, 0);
    }

    public final Dimension getPreferredSize()
    {
        return new Dimension(0, 0);
    }

    public final void paintBackground(final Graphics2D argGraphics, final Dimension argBounds)
    {
    }

    public final void paintContent(final Graphics2D argGraphics, final Dimension argBounds)
    {
    }

    public final void paintOverlay(final Graphics2D argGraphics, final Dimension boundsParam)
    {
    }

    //--------------------------------
    // Private Members.
    //--------------------------------

    /**
     * The index of the selected value within the IndexedSource.
     */
    private int index;
    /**
     * The source of the data points.
     */
    private IndexedSource model;
    /**
     * Converts the index into a pixel position.
     */
    private AxisScale axis;
}
