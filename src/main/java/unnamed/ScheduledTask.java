/*
 * Sends one SET of a value to a VLAN port through the connection manager, and run calls the stored
 * callback. Tasks sort by port index.
 */
package unnamed;

final class ScheduledTask
    implements Comparable
{
    private final wmt.common.framework.ConnectionManager connectionManager;
    private final VlanPort vlanPort;
    private final Object value;
    private final Callback2 callback;

    public ScheduledTask(wmt.common.framework.ConnectionManager connectionManager, VlanPort vlanPort, Object value, Callback2 callback)
    {
        this.connectionManager = connectionManager;
        this.vlanPort = vlanPort;
        this.value = value;
        this.callback = callback;
    }

    public int compareTo(Object obj)
    {
        ScheduledTask other = (ScheduledTask)obj;
        // Sorts ascending by port index: index 2 comes before index 5 because 2 - 5 is negative.
        return vlanPort.getPort().getIndex() - other.vlanPort.getPort().getIndex();
    }

    public final void schedule(Callback2 completion)
    {
        ConfigStatus commands = new ConfigStatus();
        // Builds a single-object command. The completion callback is wrapped together with this
        // task in a CallbackAdapter on submission.
        BaseObject terminalportcommand = ObjectDefinitions.createObjectFor(vlanPort.getKey(), vlanPort.getInstance(), vlanPort.getPort());
        terminalportcommand.setValue(value);
        terminalportcommand.setKey(vlanPort.getKey());
        commands.add(terminalportcommand);
        connectionManager.submit(new CallbackAdapter(this, completion), commands, RangeSpec.single(OperationType.SET));
    }

    public void run()
    {
        callback.getItems2();
    }
}
