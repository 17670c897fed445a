package unnamed;

import wmt.common.framework.AlarmSet;
import wmt.common.framework.CardType;
import wmt.common.framework.Displayable;
import wmt.common.framework.ModuleRef;
import wmt.common.framework.ModuleStatus;
import wmt.common.framework.ResolveState;
import wmt.common.framework.TerminalKey;

/**
 * Answers the terminal queries with fixed empty or unknown results; only module status is taken
 * from the delegate's alarms.
 */
public final class DeviceInfoProvider implements TerminalSource {
    private ModeComponent delegate;

    public DeviceInfoProvider(ModeComponent delegate) {
        Preconditions.checkNotNull(delegate);
        this.delegate = delegate;
    }

    public final ResolveState resolveConfig(TerminalKey key) {
        return ResolveState.INDETERMINATE;
    }

    public final Displayable[] listChannels(TerminalKey key) {
        return new Displayable[0];
    }

    public final boolean isActive(TerminalKey key) {
        return false;
    }

    public final CardType getStatus(TerminalKey key) {
        return null;
    }

    public final StatusKind getNode(TerminalKey key) {
        return null;
    }

    public final ModuleStatus getFilter(ModuleRef module) {
        AlarmSet alarms;
        // No alarms means OK; any alarm, whatever its severity, means FAULT.
        if ((alarms = delegate.alarmsFor(module)).isEmpty()) {
            return ModuleStatus.OK;
        }
        return ModuleStatus.FAULT;
    }
}
