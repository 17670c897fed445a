/*
 * Keeps the selected frequency band in an observable coded value, which starts at Band.DEFAULT and
 * forwards its changes to this controller through a StateForwarder. refreshState recomputes
 * whether the configuration source is both active and reset. That flag is returned by reset and
 * canStart, and getText may be read only while it is set.
 */
package unnamed;

import wmt.common.framework.BaseController;
import wmt.common.framework.Descriptor;
import wmt.common.framework.StateForwarder;

/**
 * Holds the selected frequency band, which is available once the configuration source
 * is active.
 */
public final class FrequencyBandController extends BaseController implements DataSourceListener, ViewState {
    private final SensorStatusNode configSource;
    private final StatusReporter linkState;
    private ObservableCodedValue bandSelector = new ObservableCodedValue("Frequency Band", Band.DEFAULT);
    private boolean configured = false;

    public FrequencyBandController(Descriptor descriptor, SensorStatusNode configSource, StatusReporter linkState) {
        super(descriptor);
        Preconditions.check(new Object[]{configSource, linkState});
        this.configSource = configSource;
        this.linkState = linkState;

        addDependant(this.configSource);
        addDependant(this.linkState);

        bandSelector.addItem(new StateForwarder(this));
    }

    public boolean reset() {
        return configured;
    }

    public boolean onOk() {
        return linkState.reset();
    }

    public Band getText() {
        // Requires refreshState to have found the source configured first; with assertions
        // disabled, the stored value is returned anyway.
        assert configured;
        return (Band) bandSelector.getValue7();
    }

    public boolean select(Band band) {
        // Compares by identity before storing, so the result tells whether the band changed;
        // setValue runs in either case.
        boolean selectionChanged = band != bandSelector.getValue7();
        bandSelector.setValue(band);
        return selectionChanged;
    }

    public ObservableCodedValue getItems2() {
        return bandSelector;
    }

    protected boolean canStart() {
        return configured;
    }

    protected void refreshState() {
        // Updated before super.refreshState, so any call to canStart or reset made from there sees
        // the new value.
        configured = configSource.isActive6() && configSource.reset();
        super.refreshState();
    }
}
