/*
 * Adds five card alarms on top of those the base sensor object registers, each driven by an event
 * observer on an OID built from the shared base. registerHandlers runs the superclass step first,
 * then pairs each OID with one Alarm.
 */
package unnamed;

import wmt.common.framework.Alarm;
import wmt.common.framework.Descriptor;
import wmt.common.framework.Element2;
import wmt.common.framework.EventOID;
import wmt.common.framework.ItemCollection;
import wmt.common.framework.PhysicalLocation;
import wmt.common.sensormodels.SensorModel;

/**
 * The card alarms of the SDH multiplex card, watched under its event OID 7.3.1.10 in the layout
 * EventOidSet uses for the other data access cards.
 */
public final class SensorEventScreen extends BaseSensorObject {
    private static final String base = "7.3.1.10";
    /**
     * Each OID is the base plus a suffix; lossOid, for example, is 7.3.1.10.1.1, and failure and
     * warning share the .4 branch.
     */
    private static final EventOID lossOid = new EventOID(base + ".1.1");
    private static final EventOID configurationOid = new EventOID(base + ".2");
    private static final EventOID diagnosticsOid = new EventOID(base + ".3");
    private static final EventOID failureOid = new EventOID(base + ".4.1");
    private static final EventOID warningOid = new EventOID(base + ".4.2");

    public SensorEventScreen(String name, CvLookup lookup, SensorModel sensor, ItemCollection items,
                             PhysicalLocation location, Element2 element, Descriptor descriptor) {
        super(name, lookup, sensor, items, location, element, descriptor);
    }

    protected final void registerHandlers() {
        // Calling the superclass first registers its indicators before these five.
        super.registerHandlers();
        addIndicator(0, Alarm.REPLACEMENT_REQUIRED, newEventObserver(lossOid, false));
        addIndicator(0, Alarm.CONFIGURATION_PROBLEM, newEventObserver(configurationOid, false));
        addIndicator(0, Alarm.SYSTEM_FAILURE, newEventObserver(failureOid, false));
        addIndicator(0, Alarm.SYSTEM_WARNING, newEventObserver(warningOid, false));
        addIndicator(0, Alarm.DIAGNOSTICS_ACTIVE, newEventObserver(diagnosticsOid, false));
    }
}
