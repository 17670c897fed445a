/*
 * Checks whether an event's state on the owning adapter matches an expected boolean. The value is
 * read from the owner only when the first owner check is false and the second is true for this
 * event; otherwise it counts as false. That result is then compared with the expected value
 * through Checks.matches.
 */
package unnamed;

import wmt.common.framework.EventOID;

final class EventCondition implements Checkable {
	private EventOID eventId;
	private boolean expected;
	private AlarmSensorAdapter owner;

	EventCondition(AlarmSensorAdapter owner, EventOID eventId, boolean expected) {
		this.owner = owner;
		this.eventId = eventId;
		this.expected = expected;
	}

	public final boolean isReady() {
		boolean result;
		if (!AlarmSensorAdapter.access$700(this.owner) && AlarmSensorAdapter.access$800(this.owner, this.eventId)) {
			result = AlarmSensorAdapter.access$900(this.owner, this.eventId);
		} else {
			result = false;
		}

		return Checks.matches(result, this.expected);
	}
}
