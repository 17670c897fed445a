package unnamed;

/**
 * Callback that clears the registrations of its monitor.
 */
final class FlushAction3 implements Callback2
{
    private ServiceMonitor target;

    FlushAction3(ServiceMonitor referent)
    {
        this.target = referent;
    }

    public final void getItems2()
    {
        this.target.clearRegistrations();
    }
}
