/*
 * An alarm sensor that keeps every indicator its base class registers and adds four more, each
 * driven by an event observer watching one fixed event OID. Each observer is created with false as
 * its second argument.
 */
package unnamed;

import wmt.common.framework.EventOID;

/**
 * An event based alarm sensor registers alarm handlers that observe specific
 * event OIDs, one for each particular type of alarm.
 * 
 */
public final class EventBasedSensor extends BaseSensorObject {
    private static final EventOID eventIdA = new EventOID("7.3.1.5.1.2");
    private static final EventOID eventIdB = new EventOID("7.3.1.5.2");
    private static final EventOID eventIdC = new EventOID("7.3.1.5.3");
    private static final EventOID eventIdD = new EventOID("7.3.1.5.1.3");

    public EventBasedSensor(String s, CvLookup lookup, wmt.common.sensormodels.SensorModel sensorModel, wmt.common.framework.ItemCollection itemCollection, wmt.common.framework.PhysicalLocation physicalLocation,
            wmt.common.framework.Element2 reportKey, wmt.common.framework.Descriptor descriptor) {
        super(s, lookup, sensorModel, itemCollection, physicalLocation, reportKey, descriptor);

    }

    //////////////////////////////////////////////////////////////////////////
    // PUBLIC METHODS
    //////////////////////////////////////////////////////////////////////////

    protected final void registerHandlers() {
        // Base handlers are registered first, so the plugin-incorrect, checking-plugin and
        // module-failure indicators precede the event-driven ones.
        super.registerHandlers();
        addIndicator(0, wmt.common.framework.Alarm.REPLACEMENT_REQUIRED, newEventObserver(eventIdA, false));
        addIndicator(0, wmt.common.framework.Alarm.CONFIGURATION_PROBLEM, newEventObserver(eventIdB, false));
        // The pairing does not follow declaration order: eventIdD feeds SYSTEM_WARNING while
        // eventIdC feeds DIAGNOSTICS_ACTIVE.
        addIndicator(0, wmt.common.framework.Alarm.SYSTEM_WARNING, newEventObserver(eventIdD, false));
        addIndicator(0, wmt.common.framework.Alarm.DIAGNOSTICS_ACTIVE, newEventObserver(eventIdC, false));
    }
}
