package unnamed;

import wmt.common.framework.Alarm;
import wmt.common.framework.AlarmPolicy;
import wmt.common.framework.Descriptor;
import wmt.common.framework.Element2;
import wmt.common.framework.EventOID;
import wmt.common.sensormodels.SensorModel;

/**
 * The card alarms of an ethernet data access card, watched under the card's event prefix
 * (7.3.1.12, or 7.3.1.7 for DAC ES; 7.4 on an IDU). It follows the terminal's correlated alarm
 * log and its protection pairing rules as optional dependants, so the alarms are worked out again
 * when either changes.
 */
public final class AlarmController extends AlarmSensorAdapter {
	private final EventOID replacementOid;
	private final EventOID configurationOid;
	private final EventOID diagnosticsOid;
	private final EventOID warningOid;

	public AlarmController(String name, CvLookup definitions, SensorModel sensor, AlarmLog alarmLog,
			AlarmPolicy policy, String oidPrefix, Element2 element, Descriptor descriptor) {
		super(name, definitions, sensor, descriptor);
		// Both must be non-null; the prefix is used straight away to build the OIDs.
		Preconditions.checkNotNull(oidPrefix, element);
		this.replacementOid = new EventOID(oidPrefix + ".1.1");
		this.configurationOid = new EventOID(oidPrefix + ".2");
		this.diagnosticsOid = new EventOID(oidPrefix + ".3");
		this.warningOid = new EventOID(oidPrefix + ".4");
		// The log and the policy are optional: a null one simply adds no dependant.
		if (alarmLog != null) {
			addDependant(alarmLog, true);
		}
		if (policy != null) {
			addDependant(policy, true);
		}
	}

	protected final void registerHandlers() {
		// The base handlers are registered before the four alarm indicators.
		super.registerHandlers();
		addIndicator(0, Alarm.REPLACEMENT_REQUIRED, newEventObserver(replacementOid, false));
		addIndicator(0, Alarm.CONFIGURATION_PROBLEM, newEventObserver(configurationOid, false));
		addIndicator(0, Alarm.DIAGNOSTICS_ACTIVE, newEventObserver(diagnosticsOid, false));
		addIndicator(0, Alarm.SYSTEM_WARNING, newEventObserver(warningOid, false));
	}
}
