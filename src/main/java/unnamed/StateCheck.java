package unnamed;

/**
 * Check that is ready when the source's sensor state is set for its
 * tracked value.
 */

final class StateCheck implements Checkable
{
    private BaseSensorObject source;
    StateCheck(BaseSensorObject source)
    {
       this.source = source;
    }

    public boolean isReady()
    {
        // Ready once the plug-in at sensorB is missing, mismatched or unexpected.
        return source.sensorA.canEdit(source.sensorB);
    }
}
