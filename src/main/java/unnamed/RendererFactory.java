package unnamed;

/**
 * Creates line series renderers.
 */
final class RendererFactory implements Factory
{
    /**
     * {@inheritDoc}
     */
    public final Renderer2 create(final TableColumnSpec specParam)
    {
        return new LineSeriesRenderer(specParam);
    }
}
