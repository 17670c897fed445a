/*
 * Registers alarm indicators for a card and picks the OID layout by the card type read from the
 * element at construction. RAC_SPE cards get checks over ranges of numbered sub-entries, separate
 * and combined replacement checks, and a radio-path check. All other cards get one check per alarm
 * on fixed OIDs.
 */
package unnamed;

import wmt.common.framework.Alarm;
import wmt.common.framework.CardType;
import wmt.common.framework.Descriptor;
import wmt.common.framework.Element2;
import wmt.common.framework.EventOID;
import wmt.common.framework.ItemCollection;
import wmt.common.framework.PhysicalLocation;
import wmt.common.sensormodels.SensorModel;

public final class SensorOidPanel extends BaseSensorObject {

	/**
	 * Card type captured once in the constructor; registerHandlers branches on it.
	 */
	private CardType mode;

	public SensorOidPanel(String name, CvLookup lookup,
			SensorModel sensor, ItemCollection context, PhysicalLocation location, Element2 element,
			Descriptor descriptor) {
		super(name, lookup, sensor, context, location, element, descriptor);
		this.mode = element.getCardType();
	}

	protected final void registerHandlers() {
		super.registerHandlers();
		EventOID specialOid;
		if (this.mode == CardType.RAC_SPE) {
			addIndicator(0, Alarm.DIAGNOSTICS_ACTIVE, this.createOidRange("7.4.1.13", ".3", 1, 3));
			addIndicator(0, Alarm.CONFIGURATION_PROBLEM, this.createOidRange("7.4.1.13", ".2", 1, 3));
			addIndicator(0, Alarm.SYSTEM_WARNING, this.createOidRange("7.4.1.13", ".4.3", 1, 3));
			addIndicator(0, Alarm.SYSTEM_FAILURE, this.createOidRange("7.4.1.13", ".4.2", 2, 3));
			
			// Each of i = 2 and 3 gets its own replacement-required check on prefix.i.1.1. Several
			// indicators can share one alarm at index 0.
			for (int i = 2; i < 4; i++) {
				specialOid = new EventOID("7.4.1.13." + i + ".1.1");
				addIndicator(0, Alarm.REPLACEMENT_REQUIRED, this.createCheck(specialOid, false));
			}
			
			EventOID positionOid = new EventOID("7.4.1.13.1.1");
			EventOID linerateOid = new EventOID("7.4.1.13.2.1.1");
			EventOID adapterType = new EventOID("7.4.1.13.3.1.1");
		
			// One more replacement-required indicator checks these three OIDs together in a single
			// check.
			addIndicator(0, Alarm.REPLACEMENT_REQUIRED, this.createCheck(new EventOID[] {
					positionOid, linerateOid, adapterType }, false));
			
			specialOid = new EventOID("7.4.1.13.1.4.1");
			addIndicator(0, Alarm.RADIO_PATH_DOWN, this.createCheck(specialOid, false));
		} else {
			specialOid = new EventOID("7.4.1.3.1.1");
			EventOID configurationOid = new EventOID("7.4.1.3.2");
			EventOID diagnosticsOid = new EventOID("7.4.1.3.3");
			// Radio
			EventOID tcbRadioOid = new EventOID("7.4.1.3.4.1");
			// System
			EventOID tcbFailureOid = new EventOID("7.4.1.3.4.2");
			EventOID tcbWarningOid = new EventOID("7.4.1.3.4.3");
			// Protection Cable Unplugged
			EventOID cableDisconnectedOid = new EventOID("7.4.1.3.4.5");
			
			// Each alarm here gets exactly one indicator, all at index 0.
			addIndicator(0, Alarm.REPLACEMENT_REQUIRED, this.createCheck(specialOid, false));
			addIndicator(0, Alarm.CONFIGURATION_PROBLEM, this.createCheck(configurationOid, false));
			addIndicator(0, Alarm.DIAGNOSTICS_ACTIVE, this.createCheck(diagnosticsOid, false));
			addIndicator(0, Alarm.SYSTEM_FAILURE, this.createCheck(tcbFailureOid, false));
			addIndicator(0, Alarm.SYSTEM_WARNING, this.createCheck(tcbWarningOid, false));
			addIndicator(0, Alarm.RADIO_PATH_DOWN, this.createCheck(tcbRadioOid, false));
			addIndicator(0, Alarm.PROTECTION_CABLE_UNPLUGGED, this
					.createCheck(cableDisconnectedOid, false));
		}

	}

	private Checkable createOidRange(String prefix, String suffix, int start, int end) {
		EventOID[] range = new EventOID[3];

		for (int i = start; i <= 3; i++) {
			range[i - start] = new EventOID(new StringBuffer().append(prefix).append(".").append(i)
					.append(suffix).toString());
		}

		return this.createCheck(range, false);
	}
}
