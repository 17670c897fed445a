/*
 * A callback that, whenever it runs, calls clearRegistrations on the ServiceMonitor given at
 * construction.
 */
package unnamed;

/**
 * Callback that clears the registrations of its monitor.
 */
final class RegistrationClearCallback implements Callback2
{
    private ServiceMonitor target;

    RegistrationClearCallback(ServiceMonitor referent)
    {
        this.target = referent;
    }

    public final void getItems2()
    {
        this.target.clearRegistrations();
    }
}
