/*
 * Sensor object that keeps the base class's handlers and adds six event observers, each tying a
 * framework Alarm to one fixed EventOID. The constructor only forwards its arguments, so all the
 * behavior specific to this class sits in registerHandlers.
 */
package unnamed;

import wmt.common.framework.Alarm;
import wmt.common.framework.Descriptor;
import wmt.common.framework.Element2;
import wmt.common.framework.EventOID;
import wmt.common.framework.ItemCollection;
import wmt.common.framework.PhysicalLocation;
import wmt.common.sensormodels.SensorModel;

public final class EventOidModel extends BaseSensorObject {
    /**
     * The EventOID constants are static, so every instance shares them.
     */
    private static final EventOID alarmOid = new EventOID("7.3.1.3.1.1");
    private static final EventOID limitOid = new EventOID("7.3.1.3.2");
    private static final EventOID rangeOid = new EventOID("7.3.1.3.3");
    private static final EventOID enableOid = new EventOID("7.3.1.3.4.1");
    private static final EventOID highOid = new EventOID("7.3.1.3.4.3");
    private static final EventOID lowOid = new EventOID("7.3.1.3.4.4");



    public EventOidModel(String changedProperty,
                                             CvLookup groupTable,
                                             SensorModel equipmentSetting,
                                             ItemCollection diagnosticFrameModel,
                                             PhysicalLocation alarmThreshold,
                                             Element2 signalSetting,
                                             Descriptor robotPath) {
        super(changedProperty, groupTable, equipmentSetting, diagnosticFrameModel,
                alarmThreshold, signalSetting, robotPath);
    }

    protected final void registerHandlers() {
        // Calling super first keeps the base registrations in place before the alarm observers are
        // added.
        super.registerHandlers();

        // Every call uses index 0 and passes false to newEventObserver. The pairing follows the
        // call order rather than the field order, so enableOid goes last, with RADIO_PATH_DOWN.
        register(0, Alarm.REPLACEMENT_REQUIRED, newEventObserver(alarmOid, false));
        register(0, Alarm.CONFIGURATION_PROBLEM, newEventObserver(limitOid, false));
        register(0, Alarm.DIAGNOSTICS_ACTIVE, newEventObserver(rangeOid, false));
        register(0, Alarm.SYSTEM_FAILURE, newEventObserver(highOid, false));
        register(0, Alarm.SYSTEM_WARNING, newEventObserver(lowOid, false));
        register(0, Alarm.RADIO_PATH_DOWN, newEventObserver(enableOid, false));
    }
}
