/*
 * Component that picks one of three power-handling delegates for a TributaryRangeModel and
 * installs it with setDelegate. Each delegate gets the same name, ExecutionHook, HasRenderer and
 * model that were passed to the constructor.
 */
package unnamed;

import wmt.common.framework.HasRenderer;
import wmt.common.framework.ExecutionHook;

public final class ProtocolStarter extends DelegatingComponent {
    public ProtocolStarter(final String name_, final ExecutionHook session_,
        final HasRenderer model_, final boolean legacy_,
        TributaryRangeModel view_) {
        Preconditions.checkNotNull(name_, session_,
            model_, view_);
        ProtocolStarter.this.name = name_;
        ProtocolStarter.this.session = session_;
        ProtocolStarter.this.listener = model_;
        ProtocolStarter.this.endpoint = view_;
        legacy = legacy_;
    }

    /**
     * The checks run in order and the first true one wins: clearRegistrations() selects
     * ModulationPowerSetter, then onOk() without the legacy flag selects PowerCapabilityHandler,
     * and anything else, including legacy mode with onOk() true, falls to PowerSettingsControl.
     */
    protected final void prepare() {
        if (endpoint.clearRegistrations()) {
            setDelegate(new ModulationPowerSetter(name,
                    session, listener, endpoint));
        } else if (
            endpoint.onOk() && ! legacy) {
            setDelegate(new PowerCapabilityHandler(name,
                    session, listener, endpoint));
        } else {
            setDelegate(new PowerSettingsControl(name,
                    session, listener, endpoint));
        }
    }

    private String name;
    private ExecutionHook session;
    private HasRenderer listener;
    private TributaryRangeModel endpoint;
    private final boolean legacy;
}
