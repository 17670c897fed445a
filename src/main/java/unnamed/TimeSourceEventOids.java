package unnamed;

import wmt.common.components.EventCatalog;
import wmt.common.framework.Descriptor;
import wmt.common.framework.EventOID;
import wmt.common.sensormodels.SensorModel;

public final class TimeSourceEventOids extends IndexedOidSensor {

    private final String prefix;

    public TimeSourceEventOids(String cardId,
                                      EventCatalog eventCatalog,
                                      SensorModel dynamicBindings,
                                      boolean legacy,
                                      Descriptor connector) {
        super(cardId, eventCatalog, dynamicBindings, connector);

        if (legacy) {
            prefix = "7.4.1.5";
            setCount(1);
        } else {
            prefix = "7.3.1.5";
            setCount(3);
        }
    }

    protected final EventOID getPrimaryOid(int index) {
        // Indexes are zero-based, and the OID component is one-based: non-legacy index 0 gives
        // primary 7.3.1.5.3.1.1.1, and index 2 gives secondary 7.3.1.5.3.1.3.2.
        return new EventOID(prefix + ".3.1." + (index + 1) + ".1");
    }

    protected final EventOID getSecondaryOid(int index) {
        return new EventOID(prefix + ".3.1." + (index + 1) + ".2");
    }
}
