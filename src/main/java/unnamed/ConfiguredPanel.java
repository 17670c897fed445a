package unnamed;

/**
 * Panel that refreshes whenever its model raises an event.
 */
public final class ConfiguredPanel extends wmt.common.framework.LifecycleComponent implements ManagedPanelContract {
    private final wmt.common.framework.CompoundListener model;

    public ConfiguredPanel(wmt.common.framework.CompoundListener model, wmt.common.framework.Descriptor descriptor) {
        super(descriptor);
        Preconditions.requireNonNull(model);
        this.model = model;
        // The model is an optional dependant and a child, so its events reach onEvent.
        addDependant(this.model, true);
        addChild(this.model);
    }

    protected final void onEvent(wmt.common.framework.Attributes2 ev) {
        refreshState();
    }
}
