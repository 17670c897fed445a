package unnamed;

import wmt.common.framework.Alarm;
import wmt.common.framework.Descriptor;
import wmt.common.framework.EventOID;
import wmt.common.framework.ItemCollection;
import wmt.common.framework.PhysicalLocation;
import wmt.common.framework.Element2;
import wmt.common.sensormodels.SensorModel;

public final
class EventOidSet extends BaseSensorObject
{
    private final EventOID lossOid;
    private final EventOID rateOid;
    private final EventOID alarmOid;
    private final EventOID currentOid;
    private final EventOID peakOid;


    public EventOidSet(
        String				label,
        CvLookup 			cache,
        SensorModel 			szp,
        ItemCollection 			registry,
        PhysicalLocation 		location,
        String 				base,
        Element2 			surrogate,
        Descriptor 		context)
    {
        super(label, cache, szp, registry, location, surrogate, context);
        // Checked first because every OID below is built by appending to this base.
        Preconditions.requireNonEmpty(base);

        this.lossOid = new EventOID(base + ".1.1");
        this.rateOid = new EventOID(base + ".2");
        this.alarmOid = new EventOID(base + ".3");
        this.currentOid = new EventOID(base + ".4.1");
        this.peakOid = new EventOID(base + ".4.2");
    }


    //-------------------------------------------------------------------------


    protected final void registerHandlers()
    {
        // Base handlers are registered before this class's indicators.
        super.registerHandlers();

        // All five indicators use index 0 and an observer created with false: suffix .1.1 to
        // replacement required, .2 to configuration problem, .4.1 to system failure, .4.2 to
        // system warning and .3 to diagnostics active.
        addIndicator(0, Alarm.REPLACEMENT_REQUIRED,
                     newEventObserver(this.lossOid, false));
        addIndicator(0, Alarm.CONFIGURATION_PROBLEM,
                     newEventObserver(this.rateOid, false));
        addIndicator(0, Alarm.SYSTEM_FAILURE,
                     newEventObserver(this.currentOid, false));
        addIndicator(0, Alarm.SYSTEM_WARNING,
                     newEventObserver(this.peakOid, false));
        addIndicator(0, Alarm.DIAGNOSTICS_ACTIVE,
                     newEventObserver(this.alarmOid, false));
    }
}
