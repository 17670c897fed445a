/*
 * Accepts writes but not reads. setValues sends the value to the VLAN port through an event
 * scheduler from the listener registry, runs it at once and reports true. getValues throws, and
 * isReady is always false. Callbacks are kept in a prioritized multimap, and isActive reports
 * whether that map holds any callbacks.
 */
package unnamed;

public final class NullSource
    implements ArrayValue
{

    public NullSource(VlanPort vlanport, ListenerRegistry listenerregistry)
    {
        listeners = new PrioritizedMultiMap();
        port = vlanport;
        registry = listenerregistry;
        // Checked only when assertions are enabled: the port must not be read-only.
        if(!$assertionsDisabled && this.port.isReadOnly())
            throw new AssertionError();
        else
            return;
    }

    public final Object getValues()
    {
        throw new RuntimeException("Operation not supported");
    }

    public final boolean isActive4()
    {
        return true;
    }

    public final boolean isReady()
    {
        return false;
    }

    public final ValidationErrors getSnapshot()
    {
        return ValidationErrors.EMPTY;
    }

    public final void onAdded(Callback2 callback)
    {
        // Registers the callback at priority 0.
        PrioritizedMultiMap prioritizedmultimap = listeners;
        Callback2 listener = callback;
        int i = 0;
        prioritizedmultimap.add(i, listener);
    }

    public final void onRemoved(Callback2 callback)
    {
        PrioritizedMultiMap prioritizedmultimap = listeners;
        Callback2 listener = callback;
        // Registers the callback at priority 1.
        int i = 1;
        prioritizedmultimap.add(i, listener);
    }

    public final void onChanged(Callback2 callback)
    {
        PrioritizedMultiMap prioritizedmultimap = listeners;
        Callback2 listener = callback;
        // Removes the callback from the map.
        prioritizedmultimap.remove2(listener);
    }

    public final boolean isActive()
    {
        int i = listeners.size();
        boolean flag = false;
        if(i != 0)
            flag = true;
        return flag;
    }

    public final boolean setValues(Object obj)
    {
        // Schedules the write against the port with a post action tied to this source and runs
        // everything queued at once. True is returned whatever the scheduled work does.
        EventScheduler eventscheduler = registry.createView(new NullTask(this));
        eventscheduler.schedule(port, obj, new PostActionAdapter(this));
        eventscheduler.runAll();
        return true;
    }

    private ListenerRegistry registry;
    private VlanPort port;
    final PrioritizedMultiMap listeners;
    private static boolean $assertionsDisabled;
    private static Class cachedClass;

    static 
    {
        Class type = cachedClass;
        if(type == null)
        {
            NullSource empty[] = new NullSource[0];
            Class arrayClass = empty.getClass();
            cachedClass = type = arrayClass.getComponentType();
        }
        $assertionsDisabled = !type.desiredAssertionStatus();
    }
}
