package unnamed;

/**
 * <p>
 * A base class for sensors that always register alarm handlers for the
 * plugin incorrect, checking plugin and module failure situations. </P>
 */
public abstract class BaseSensorObject extends AlarmSensorAdapter {

    //////////////////////////////////////////////////////////////////////////
    // STATIC/INSTANCE VARIABLES
    //////////////////////////////////////////////////////////////////////////

    final wmt.common.framework.ItemCollection sensorA;
    /**
     * All three are non-null, as the constructor checks.
     */
    final wmt.common.framework.PhysicalLocation sensorB;
    final wmt.common.framework.Element2 sensorC;

    /**
     * Creates a sensor object.
     */
    public BaseSensorObject(String s, CvLookup lookup, wmt.common.sensormodels.SensorModel model, wmt.common.framework.ItemCollection itemCollection, wmt.common.framework.PhysicalLocation physicalLocation,
            wmt.common.framework.Element2 alarmModel, wmt.common.framework.Descriptor descriptor) {
        super(s, lookup, model, descriptor);
        Preconditions.checkEachNotNull(itemCollection, physicalLocation, alarmModel);
        this.sensorA = itemCollection;
        this.sensorB = physicalLocation;
        this.sensorC = alarmModel;

        // Register handlers
        addDependant((wmt.common.framework.ConnectionHandler) this.sensorA);
        addChild((wmt.common.framework.ActivityReporter) this.sensorA);
    }

    //////////////////////////////////////////////////////////////////////////
    // PUBLIC METHODS
    //////////////////////////////////////////////////////////////////////////

    /**
     * Register alarm handlers for the sensor. Subclasses should override this
     * method to create alarm handlers for specific alarm events.
     */
    protected void registerHandlers() {

        // Base handlers are registered first; the three below are then added for slot 0.
        super.registerHandlers();

        // Register handlers
        addIndicator(0, wmt.common.framework.Alarm.PLUGIN_INCORRECT, new StateCheck(this));
        addIndicator(0, wmt.common.framework.Alarm.CHECKING_PLUGIN, new PermissionCheck(this));
        addIndicator(0, wmt.common.framework.Alarm.MODULE_FAILURE, new StatusProbe(this));
    }
}
