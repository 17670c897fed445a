package unnamed;

/**
 * This adapter answers the state of the owner's sensor model as a checkable
 * condition.
 */
final class ConditionAdapter
        implements Checkable
{
    /**
     * Answers whether the owner's sensor model is currently satisfied.
     */
    private SensorModelPair owner;

    ConditionAdapter(SensorModelPair displaymodelpair)
    {
        owner = displaymodelpair;
    }

    public boolean isReady()
    {
        return owner.sensorModel.hasOfflineStatus();
    }
}
