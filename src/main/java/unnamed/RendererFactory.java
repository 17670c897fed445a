/*
 * Creates a new LineSeriesRenderer for each column spec passed to create.
 */
package unnamed;

/**
 * Creates line series renderers.
 */
final class RendererFactory implements Factory
{
    /**
     * {@inheritDoc}
     */
    public final ChartRenderer create(final TableColumnSpec specParam)
    {
        return new LineSeriesRenderer(specParam);
    }
}
