/*
 * Starts at INDETERMINATE severity, zero alarms and an empty status, exposing them through getters
 * and keeping a listener list. addListener appends without a duplicate check, so a callback added
 * twice is kept twice, and listeners stay in the order added.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import wmt.common.framework.AlarmSeverity;

/**
 * The alarm state shown by the alarm indicator: the highest severity, how many alarms there are
 * and a status text. Its listeners hear each change.
 */
final class AlarmStateHolder
{
    private final List listeners = new ArrayList();
    private AlarmSeverity severity = AlarmSeverity.INDETERMINATE;
    private int count = 0;
    private String status = "";

    final void addListener(Callback2 listener)
    {
        listeners.add(listener);
    }

    final AlarmSeverity getSeverity()
    {
        return severity;
    }

    final int getCount()
    {
        return count;
    }

    final String getStatus()
    {
        return status;
    }
}
