/*
 * Contract between mouse handling and a chart: selectAll or select changes the range, and
 * getSelection returns the RangeMarker that displays it.
 */
package unnamed;

/**
 * Receives the ranges that the mouse selects on a chart and holds the marker that shows them.
 */
public interface SelectionModel
{
    /**
     * Selects the whole range of the data.
     */
    public abstract void selectAll();

    /**
     * Selects the units from start up to, not including, end.
     */
    public abstract void select(int start, int end);

    public abstract RangeMarker getSelection();
}
