package unnamed;

/**
 * Panel that refreshes whenever its model raises an event.
 */
public final class ConfiguredPanel extends wmt.common.framework.LifecycleComponent implements ViewComponent {
    private final PanelModel model;

    public ConfiguredPanel(PanelModel model, wmt.common.framework.Descriptor descriptor) {
        super(descriptor);
        Preconditions.requireNonNull(model);
        this.model = model;
        // The model must be both a ModelSource and a RefreshSource; otherwise these casts throw.
        addSource((wmt.common.framework.ModelSource) this.model, true);
        addRefreshSource((wmt.common.framework.RefreshSource) this.model);
    }

    protected final void onEvent(wmt.common.framework.Attributes2 ev) {
        refresh();
    }
}
