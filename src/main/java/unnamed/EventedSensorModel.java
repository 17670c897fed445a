/*
 * Sensor object that observes three alarms through events with fixed EventOIDs, in addition to the
 * handlers its base class registers. registerHandlers calls the superclass first and then adds its
 * own handlers, each at slot 0 with false passed to newEventObserver.
 */
package unnamed;

import wmt.common.framework.Alarm;
import wmt.common.framework.Descriptor;
import wmt.common.framework.Element2;
import wmt.common.framework.EventOID;
import wmt.common.framework.ItemCollection;
import wmt.common.framework.PhysicalLocation;
import wmt.common.sensormodels.SensorModel;

public final class EventedSensorModel extends BaseSensorObject {
	public EventedSensorModel(final String displayName, final CvLookup lookup, final SensorModel model,
	        final ItemCollection limits, final PhysicalLocation location, final Element2 parent,
	        final Descriptor context) {
		super(displayName, lookup, model, limits, location, parent, context);
	}

	protected final void registerHandlers() {
		super.registerHandlers();
		addHandler(0, Alarm.CONFIGURATION_PROBLEM, newEventObserver(firstEventId, false));
		// The system warning alarm maps to thirdEventId and diagnostics to secondEventId, so the
		// id names do not follow the order of registration.
		addHandler(0, Alarm.SYSTEM_WARNING, newEventObserver(thirdEventId, false));
		addHandler(0, Alarm.DIAGNOSTICS_ACTIVE, newEventObserver(secondEventId, false));
	}

	/** Event observed for the configuration problem alarm. */
	private static final EventOID firstEventId = new EventOID("7.4.1.5.2");
	/** Event observed for the diagnostics active alarm. */
	private static final EventOID secondEventId = new EventOID("7.4.1.5.3");
	/** Event observed for the system warning alarm. */
	private static final EventOID thirdEventId = new EventOID("7.4.1.5.1.2");
}
