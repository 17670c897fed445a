/*
 * Tracks whether the address field holds an unreported edit and tells the registered
 * ValueListener4 listeners about it with a ConfigChangeEvent. Any change sets the pending flag,
 * and accepting the field, refresh or execute sends one event only while that flag is set, then
 * clears it. Selecting the first segment clears the flag without sending anything.
 */
package unnamed;

import javax.swing.event.EventListenerList;

public final class EventPanel extends IpAddressField
    implements Callback
{
    public EventPanel(PanelHost panelhost)
    {
        super(panelhost);
        pending = false;
        addKeyListener(new EventPanelEnterKeyListener(this));
    }

    public final void addChangeListener(ValueListener4 valuelistener4)
    {
        // Listeners are registered under the ValueListener4 class object, which is worked out from
        // an array's component type and cached in the static field; fireChanged compares entries
        // against this same object.
        listenerList.add((listenerClass != null ? listenerClass : (listenerClass = (new ValueListener4[0]).getClass().getComponentType())), valuelistener4);
    }

    public final void refresh()
    {
        fireChanged();
    }

    /**
     * Commits a pending edit: the listeners hear of it.
     */
    public final void execute()
    {
        refresh();
    }

    protected final void selectFirstSegment()
    {
        super.selectFirstSegment();
        // Resetting the selection drops any pending edit, so the next refresh or accept stays
        // silent.
        pending = false;
    }

    protected final void onAccept()
    {
        super.onAccept();
        fireChanged();
    }

    protected final void onChange()
    {
        super.onChange();
        // Every edit marks the field as pending, so the next accept, refresh or execute sends an
        // event.
        pending = true;
    }

    private void fireChanged()
    {
        if(pending)
        {
            Object listeners[] = listenerList.getListenerList();
            ConfigChangeEvent configchangeevent = new ConfigChangeEvent(this);
            // EventListenerList keeps alternating class and listener entries, so the loop steps
            // back two at a time and checks the class of each pair, calling the most recently
            // added listener first.
            for(int i = listeners.length - 2; i >= 0; i -= 2)
                if(listeners[i] == (listenerClass != null ? listenerClass : (listenerClass = (new ValueListener4[0]).getClass().getComponentType())))
                    ((ValueListener4)listeners[i + 1]).onChange(configchangeevent);
            // Clearing the flag means repeated calls with no new edit send no further events.
            pending = false;
        }
    }

    private boolean pending;
    private static Class listenerClass;
}
