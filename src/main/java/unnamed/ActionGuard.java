/*
 * Gate on the session's sensor model: once the owning session's configuration has settled in any
 * state other than awaiting activation, execute starts the session's load.
 */
package unnamed;

final class ActionGuard extends OnceListener
{

    public ActionGuard(RadioSession no)
    {
        super(no.owner.sensorModel);
        owner = no;
    }

    protected final boolean canRun()
    {
        wmt.common.framework.SoftwareStatus status = owner.owner.sensorModel.getState(owner.config);
        return status != wmt.common.framework.SoftwareStatus.AwaitingActivation && status.isSettled();
    }

    protected final void execute()
    {
        owner.beginLoad();
    }

    private RadioSession owner;
}
