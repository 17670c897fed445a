/*
 * Sensor object that adds two alarm indicators to the base handler registration, each fed by an
 * event observer on its own OID.
 */
package unnamed;

import wmt.common.framework.Descriptor;
import wmt.common.framework.Element2;
import wmt.common.framework.Alarm;
import wmt.common.framework.EventOID;
import wmt.common.framework.ItemCollection;
import wmt.common.framework.PhysicalLocation;
import wmt.common.sensormodels.SensorModel;

/**
 * Sensor object that registers observers for its event OIDs.
 */
public final class EventStatusProvider extends BaseSensorObject {
    private static final EventOID alarmOid = new EventOID("7.4.1.2.1.1");
    /**
     * Assigned in the static block below.
     */
    private static final EventOID clearOid;

    static {
        new EventOID("7.3.1.2.3");
        clearOid = new EventOID("7.4.1.2.2");
    }

    public EventStatusProvider(String id, CvLookup registry, SensorModel host, ItemCollection items,
                               PhysicalLocation location, Element2 domain, Descriptor descriptor) {
        super(id, registry, host, items, location, domain, descriptor);
    }

    /**
     * Runs the base registration first, then adds the replacement-required alarm on alarmOid and
     * the configuration-problem alarm on clearOid, both at index 0.
     */
    protected final void registerHandlers() {
        super.registerHandlers();
        addIndicator(0, Alarm.REPLACEMENT_REQUIRED, newEventObserver(alarmOid, false));
        addIndicator(0, Alarm.CONFIGURATION_PROBLEM, newEventObserver(clearOid, false));
    }
}
