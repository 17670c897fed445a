/*
 * Adapts a ModeComponent to TerminalSource, with only getFilter consulting the delegate, turning
 * its alarm set for a module into a status. Every other lookup returns a fixed answer for any key:
 * indeterminate severity, no channels, inactive, or null.
 */
package unnamed;

import wmt.common.framework.AlarmSet;
import wmt.common.framework.AlarmSeverity;
import wmt.common.framework.CardType;
import wmt.common.framework.Component2;
import wmt.common.framework.Connection2;
import wmt.common.framework.Displayable;
import wmt.common.framework.ModuleStatus;

public final class DeviceInfoProvider implements TerminalSource {
    private ModeComponent delegate;

    public DeviceInfoProvider(ModeComponent delegate) {
        Preconditions.checkNotNull(delegate);
        this.delegate = delegate;
    }

    public final AlarmSeverity resolveConfig(Component2 key) {
        return AlarmSeverity.INDETERMINATE;
    }

    public final Displayable[] listChannels(Component2 key) {
        return new Displayable[0];
    }

    public final boolean isActive(Component2 key) {
        return false;
    }

    public final CardType getStatus(Component2 key) {
        return null;
    }

    public final StatusKind getNode(Component2 key) {
        return null;
    }

    public final ModuleStatus getFilter(Connection2 module) {
        AlarmSet alarms;
        // No alarms means all good; any alarm, whatever its severity, means incompatible.
        if ((alarms = delegate.convert(module)).isEmpty()) {
            return ModuleStatus.ALL_GOOD;
        }
        return ModuleStatus.INCOMPATIBLE;
    }
}
