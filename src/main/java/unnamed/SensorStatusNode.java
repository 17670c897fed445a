package unnamed;

/**
 * Node whose readiness follows the sensor model's status for one sensor.
 */
public final class SensorStatusNode extends wmt.common.framework.LifecycleComponent implements ExtendedViewHandler, Settings
{
    private final wmt.common.framework.PhysicalLocation sensor;
    private final wmt.radiodist.sensormodels.RadioSensorDataModel sensorModel;
    private boolean ready = true;
    
    public SensorStatusNode(wmt.common.framework.Descriptor descriptor, wmt.common.framework.PhysicalLocation sensor, wmt.radiodist.sensormodels.RadioSensorDataModel sensorModel)
    {
        super(descriptor);
        Preconditions.checkNotNull(sensor, sensorModel);
        this.sensor = sensor;
        this.sensorModel = sensorModel;
        // Registered as a dependency so onDependantsReady runs once the sensor model is ready.
        addDependant((wmt.common.framework.ConnectionHandler)this.sensorModel);
    }
    
    public final boolean reset()
    {
        // An unavailable node always reports false, whatever the last status was.
        if (!isConnected()) return false;
        return ready;
    }
    
    protected final void onDependantsReady()
    {
        super.onDependantsReady();
        try
        {
            // Only a ready status counts as ready (a card with an ODU reports its ODU's status),
            // and any exception counts as not ready.
            ready = sensorModel.getValue(sensor).isReady();
        }
        catch (Exception e)
        {
            ready = false;
        }
    }

    /**
     * The radio settings read the presence under these names.
     */
    public final boolean isReady()
    {
        return reset();
    }

    public final boolean isEnabled()
    {
        return isActive6();
    }
}
