/*
 * Shades the chart over every run of consecutive items that have no active attribute for the
 * configured PeriodDataKey. Only paintContent draws anything: it walks the items inside the clip,
 * tracks where each gap run starts and fills one full-height rectangle per run. The model and axis
 * come from setAlignment and setAxis. The range getters and setters keep no state.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;

import wmt.common.components.PeriodDataKey;
import wmt.common.components.TimelinePeriod;

public final class RangeHighlighter implements ChartRenderer
{

    /**
     * Built with hasalpha set to true, so the int's high byte supplies the alpha and the bands are
     * translucent.
     */
    private static final Color SELECTION_COLOR = new Color(1077936128, true);

    private static final Color GAP_COLOR = new Color(4194304);

    private AxisScale xAxis;

    private int position;

    private IndexedSource model;

    private PeriodDataKey component;

    public RangeHighlighter(PeriodDataKey periododatakey)
    {
        component = periododatakey;
    }

    public final void setAlignment(IndexedSource indexedsource)
    {
        model = indexedsource;
    }

    public final void setAxis(AxisScale axisscale)
    {
        xAxis = axisscale;
    }

    public final void setStart(double d)
    {
    }

    public final void setEnd(double d)
    {
    }

    public final double getStart()
    {
        return 0.0D;
    }

    public final double getEnd()
    {
        return 0.0D;
    }

    public final CallOut getLayout(Dimension dimension)
    {
        return null;
    }

    public final void setHeight(int i)
    {
        position = i;
    }

    public final void paintBackground(Graphics2D graphics2d, Dimension dimension)
    {
    }

    public final void paintContent(Graphics2D graphics2d, Dimension dimension)
    {
        // Nothing is drawn until a model is set or while the axis has no span. Once a model is
        // set, setAxis must have been called, because xAxis is dereferenced here.
        if(model == null || !xAxis.hasSpan())
            return;
        graphics2d.setColor(SELECTION_COLOR);
        int i = 0;
        boolean flag = false;
        final Rectangle rectangle = graphics2d.getClipBounds();
        // The clip's edges are converted through the axis into item indexes, widened by one on
        // each side and clamped to the range 0 to size - 1.
        int j = Math.max(0, xAxis.toPixelRounded(rectangle.x) - 1);
        int k = Math.min(model.size() - 1, xAxis.toPixelRounded(rectangle.x + rectangle.width) + 1);
        int l = j;
        do
        {
            if(l > k)
                break;

            // a gap is a run of items without a present value for the component
            TimelinePeriod baseperiod = (TimelinePeriod)model.getItem(l);
            // An item counts as a gap when it is null, has no attribute for the component, or has
            // an attribute that is not active.
            boolean flag1 = baseperiod == null
                            || baseperiod.getAttribute(component) == null
                            || !baseperiod.getAttribute(component).isActive();
            // Only a change of gap state does work. Entering a gap records its start index in i.
            // Leaving a gap fills from toPixel(i) to toPixel(l). Example: items 3 to 5 are gaps
            // and 6 is not, so i becomes 3 and the fill spans toPixel(3) to toPixel(6).
            if(flag1 != flag)
            {
                if(flag1)
                {
                    i = l;
                }
                else
                {
                    int i1 = xAxis.toPixel(i);
                    int j1 = xAxis.toPixel(l);
                    graphics2d.fill(new Rectangle2D.Float(i1, 0.0F, j1 - i1, dimension.height));
                }
                flag = flag1;
            }
            l++;
        } while(true);

        // A gap still open after the last item k is closed at toPixel(k + 1), so it covers item
        // k's whole width.
        if(flag)
        {
            int k1 = xAxis.toPixel(i);
            int l1 = xAxis.toPixel(k + 1);
            graphics2d.fill(new Rectangle2D.Float(k1, 0.0F, l1 - k1, dimension.height));
        }

        // Leaves antialiasing at its default on the graphics object for whatever paints after this
        // renderer.
        graphics2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
            RenderingHints.VALUE_ANTIALIAS_DEFAULT);
    }

    public final void paintOverlay(Graphics2D graphics2d, Dimension dimension)
    {
    }

    public final Dimension getPreferredSize()
    {
        return new Dimension();
    }

    public final Dimension getMinimumSize()
    {
        return new Dimension();
    }
}
