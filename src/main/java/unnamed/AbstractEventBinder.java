/*
 * Binds tributary-status indicators to event observers for each row of a table of rows, using
 * event OIDs that subclasses supply per row. setRowCount sets how many rows are bound, and
 * registerHandlers then walks rows 0 to rowCount-1. For each row it asks the create methods for
 * seven OIDs and pairs them with eleven status and boolean combinations through addIndicator. A
 * row count changed after registerHandlers has run only matters if registerHandlers is called
 * again.
 */
package unnamed;

import wmt.common.framework.EventOID;
import wmt.common.framework.TributaryStatus;

public abstract class AbstractEventBinder extends AlarmSensorAdapter {
    /**
     * Defaults to 32 rows when setRowCount is never called.
     */
    private int rowCount = 32;
    /**
     * True when assertions are off for this class, in which case the checks below accept any value
     * instead of throwing AssertionError.
     */
    private static boolean assertionsDisabled
        = !AbstractEventBinder.class.desiredAssertionStatus();

    public AbstractEventBinder(String title, wmt.common.components.EventCatalog sensorInfo,
            wmt.common.sensormodels.SensorModel predicate, wmt.common.framework.Descriptor latestAssignment) {
        super(title, sensorInfo, predicate, latestAssignment);
    }

    /** Sets the number of rows that events may be bound for.
     * The handlers for the events are not actually attached until
     * registerHandlers is called.
     */
    protected final void setRowCount(int rowCount) {
        // With assertions enabled a zero or negative count throws; with them disabled it is
        // stored, and the loop in registerHandlers then binds no rows.
        if (assertionsDisabled || rowCount > 0) {
            this.rowCount = rowCount;
        } else {
            throw new AssertionError();
        }
    }

    /** Binds all of the events for each row; rows whose oid is null are skipped.
     */
    protected final void registerHandlers() {
        // The superclass handlers are registered before any row indicators are added.
        super.registerHandlers();

        for (int i = 0; i < rowCount; i++) {
            EventOID stateOid = createStateOid(i);
            EventOID faultOid = createFaultOid(i);
            EventOID enableOid = createEnableOid(i);
            EventOID readyOid = createReadyOid(i);
            EventOID startOid = createStartOid(i);
            EventOID stopOid = createStopOid(i);
            EventOID resetOid = createResetOid(i);

            // One OID can back two statuses with opposite booleans; for example the start OID is
            // paired with TRIBUTARY_IN_OK and true, and with TRIBUTARY_IN_AIS and false.
            addEvent(i, startOid, TributaryStatus.TRIBUTARY_IN_OK, true);
            addEvent(i, readyOid, TributaryStatus.TRIBUTARY_IN_OK, true);
            addEvent(i, readyOid, TributaryStatus.TRIBUTARY_IN_LOS, false);
            addEvent(i, startOid, TributaryStatus.TRIBUTARY_IN_AIS, false);

            addEvent(i, stateOid, TributaryStatus.TRIBUTARY_OUT_OK, true);
            addEvent(i, resetOid, TributaryStatus.TRIBUTARY_OUT_OK, true);
            addEvent(i, stateOid, TributaryStatus.TRIBUTARY_OUT_AIS, false);
            addEvent(i, resetOid, TributaryStatus.TRIBUTARY_OUT_FAILURE, false);

            addEvent(i, enableOid, TributaryStatus.LINE_FACING_LOOPBACK, false);
            addEvent(i, faultOid, TributaryStatus.RADIO_FACING_LOOPBACK, false);

            addEvent(i, stopOid, TributaryStatus.PRBS_TEST_ACTIVE, false);
        }
    }

    /**
     * Builds an observer for oid and value and attaches it as the indicator for this row and
     * status; a null oid adds nothing, so that status stays unbound for the row.
     */
    private void addEvent(int row, EventOID oid, TributaryStatus tributaryState, boolean value) {
        if (oid != null) {
            this.addIndicator(row, tributaryState, newEventObserver(oid, value));
        }
    }

    protected abstract EventOID createStateOid(int row);
    protected abstract EventOID createFaultOid(int row);
    protected abstract EventOID createEnableOid(int row);
    protected abstract EventOID createReadyOid(int row);
    protected abstract EventOID createStartOid(int row);
    protected abstract EventOID createStopOid(int row);
    /**
     * Returns null unless overridden, so the two reset bindings in registerHandlers are skipped by
     * default.
     */
    protected EventOID createResetOid(int row) {
        return null;
    }

}
