/*
 * Callback2 holding one ActiveAlarmsModel; each firing calls the static
 * ActiveAlarmsModel.refreshContexts with that model and does nothing further.
 */
package unnamed;

/**
 * Performs forwarded callback notification.
 */
final class AlarmContextRefreshCallback implements Callback2
{
    private ActiveAlarmsModel target;
	AlarmContextRefreshCallback(ActiveAlarmsModel deleted)
	{
        this.target = deleted;
	}

    /**
     * The callback only asks the alarms model to refresh its edited state.
     */
    public final void getItems2()
    {
        ActiveAlarmsModel.refreshContexts(target);
    }
}
