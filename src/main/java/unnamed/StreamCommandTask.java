/*
 * Chooses its real task only when prepare runs. It keeps the name, hook, renderer and band spacing
 * model from construction. Each time prepare runs, it installs either an AlternateBandSetting or a
 * TxBandSetting as the delegate, depending on what the model's releaseDependants returns. Both
 * delegates receive the same four arguments.
 */
package unnamed;

public final class StreamCommandTask extends DelegatingComponent
{
    public StreamCommandTask(String localized_service,
                              wmt.common.framework.ExecutionHook eventSource,
                              wmt.common.framework.HasRenderer renderer,
                              BandSpacingModel parent)
    {
        this.name = localized_service;
        this.framework = eventSource;
        this.renderer = renderer;
        // Only the model is null-checked; the other arguments are stored as passed.
        Preconditions.checkNotNull(parent);
        this.bandSpacing = parent;
    }

    protected final void prepare()
    {
        if (bandSpacing.releaseDependants())
        {
            setDelegate(new AlternateBandSetting(
                name,
                framework,
                renderer,
                bandSpacing));
        } else
        {
            setDelegate(new TxBandSetting(
                name,
                framework,
                renderer,
                bandSpacing));
        }
    }

    private final BandSpacingModel bandSpacing;
    private String name;
    private wmt.common.framework.ExecutionHook framework;
    private wmt.common.framework.HasRenderer renderer;
}
