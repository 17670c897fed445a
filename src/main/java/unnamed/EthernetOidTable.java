/*
 * Supplies event OIDs for 32 rows beneath a base OID through the binder's per-row hooks. Row
 * numbers are zero-based and become one-based in the OID. State, fault, enable and stop use the
 * .3.1.1 subtree with final columns 1 to 4; ready, start and reset use .4.1 and .4.2.
 */
package unnamed;

import wmt.common.components.EventCatalog;
import wmt.common.framework.Descriptor;
import wmt.common.framework.EventOID;
import wmt.common.sensormodels.SensorModel;

public final class EthernetOidTable extends AbstractEventBinder {
    private final String baseOid;
    private final boolean hasExtra;

    public EthernetOidTable(String name, EventCatalog catalog, SensorModel sensorModel, String baseOid, boolean hasExtra, Descriptor descriptor) {
        super(name, catalog, sensorModel, descriptor);
        this.baseOid = baseOid;
        this.hasExtra = hasExtra;

        setRowCount(32);
    }

    protected final EventOID createStateOid(int row) {
        // With base B, row 0 gives B.3.1.1.1.1 and row 31 gives B.3.1.1.32.1.
        return new EventOID(baseOid + ".3.1.1." + (row + 1) + ".1");
    }

    protected final EventOID createFaultOid(int row) {
        return new EventOID(baseOid + ".3.1.1." + (row + 1) + ".2");
    }

    protected final EventOID createEnableOid(int row) {
        return new EventOID(baseOid + ".3.1.1." + (row + 1) + ".3");
    }

    protected final EventOID createReadyOid(int row) {
        return new EventOID(baseOid + ".4.1." + (row + 1) + ".1");
    }

    protected final EventOID createStartOid(int number) {
        return new EventOID(baseOid + ".4.2." + (number + 1) + ".2");
    }

    protected final EventOID createStopOid(int row) {
        return new EventOID(baseOid + ".3.1.1." + (row + 1) + ".4");
    }

    protected final EventOID createResetOid(int row) {
        // Without the extra flag there is no reset OID and null is returned; with it, row 2 gives
        // B.4.1.3.2.
        if(!hasExtra)
            return null;
        return new EventOID(baseOid + ".4.1." + (row + 1) + ".2");
    }
}
