/*
 * Sensor object that adds four alarm indicators, each driven by an event OID built by appending a
 * suffix to the OID prefix given at construction. registerHandlers runs the base registration
 * first. It then maps suffix .1.1 to REPLACEMENT_REQUIRED, .2 to CONFIGURATION_PROBLEM, .4 to
 * SYSTEM_WARNING and .3 to DIAGNOSTICS_ACTIVE, all in slot 0 and all with eventCondition's flag
 * false.
 */
package unnamed;

import wmt.common.framework.Alarm;
import wmt.common.framework.Descriptor;
import wmt.common.framework.Element2;
import wmt.common.framework.EventOID;
import wmt.common.framework.ItemCollection;
import wmt.common.framework.PhysicalLocation;
import wmt.common.sensormodels.SensorModel;

public final class SensorEventSource2 extends BaseSensorObject {
	private final EventOID subIdOneOne;
	private final EventOID subIdFour;
	private final EventOID subIdTwo;
	private final EventOID subIdThree;

	public SensorEventSource2(String name, CvLookup stateLookup, SensorModel model, ItemCollection items, PhysicalLocation physicalLocation, String oidPrefix, Element2 element2, Descriptor descriptor) {
		super(name, stateLookup, model, items, physicalLocation, element2, descriptor);
		// With a prefix P, the four ids are P.1.1, P.4, P.2 and P.3. The prefix is used as given,
		// with no separator check.
		this.subIdOneOne = new EventOID(oidPrefix + ".1.1");
		this.subIdFour = new EventOID(oidPrefix + ".4");
		this.subIdTwo = new EventOID(oidPrefix + ".2");
		this.subIdThree = new EventOID(oidPrefix + ".3");
	}

	protected final void registerHandlers() {
		super.registerHandlers();
		this.addIndicator(0, Alarm.REPLACEMENT_REQUIRED, this.eventCondition(this.subIdOneOne, false));
		this.addIndicator(0, Alarm.CONFIGURATION_PROBLEM, this.eventCondition(this.subIdTwo, false));
		this.addIndicator(0, Alarm.SYSTEM_WARNING, this.eventCondition(this.subIdFour, false));
		this.addIndicator(0, Alarm.DIAGNOSTICS_ACTIVE, this.eventCondition(this.subIdThree, false));
	}
}
