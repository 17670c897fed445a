/*
 * Receives reset, then one setAlarmUsed call per alarm, each identified by its EventOID.
 */
package unnamed;

import wmt.common.framework.EventOID;

/**
 * Told, alarm by alarm, whether each alarm of the terminal is used; reset first on each read.
 */
public interface AlarmUsageListener
{
	public void reset();

	public void setAlarmUsed(boolean used, EventOID alarm);
}
