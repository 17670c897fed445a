/*
 * Answers every query with a fixed neutral value where no tributary source exists: indeterminate
 * severity, no channels, inactive, null card type and kind, and an all-good module status.
 */
package unnamed;

import wmt.common.framework.AlarmSeverity;
import wmt.common.framework.CardType;
import wmt.common.framework.Component2;
import wmt.common.framework.Connection2;
import wmt.common.framework.Displayable;
import wmt.common.framework.ModuleStatus;

final class NullTributaryProvider implements TerminalSource
{
    public AlarmSeverity resolveConfig(Component2 target)
    {
        return AlarmSeverity.INDETERMINATE;
    }

    public Displayable[] listChannels(Component2 target)
    {
        return new Displayable[0];
    }

    public boolean isActive(Component2 target)
    {
        return false;
    }

    public CardType getStatus(Component2 im)
    {
        return null;
    }

    public StatusKind getNode(Component2 real)
    {
        return null;
    }

    public ModuleStatus getFilter(Connection2 held)
    {
        return ModuleStatus.ALL_GOOD;
    }
}
