/*
 * Maps a BigNumber's int value to an AlarmSeverity in apply, and maps a severity back to a
 * BigNumber of its level in transform.
 */
package wmt.common.framework;

import unnamed.BigNumber;
import unnamed.ObjectTransformer;

final class CircuitTypeConverter implements ObjectTransformer
{
    public final Object apply(Object value)
    {
        return AlarmSeverity.fromLevel(((BigNumber)value).intValue());
    }

    public final Object transform(Object value)
    {
        return new BigNumber(((AlarmSeverity)value).getLevel());
    }
}
