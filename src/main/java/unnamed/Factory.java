/*
 * Implementers return a ChartRenderer built for the given column spec.
 */
package unnamed;

/**
 * Makes the renderer that draws one column of a chart row.
 */
public interface Factory
{
    public abstract ChartRenderer create(TableColumnSpec spec);
}
