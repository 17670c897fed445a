/*
 * A switch node whose state starts from the constructor. Every real change fires one ActionEvent,
 * with the node's label as its command, to the listeners in the order they were added.
 */
package wmt.common.framework;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import unnamed.ItemState;

/**
 * An alarm tree node that is switched on or off; each change of state is an action of the node,
 * heard by its action listeners.
 */
public final class BooleanStateModel extends AlarmTreeNode
{
    private final List listeners = new ArrayList();
    private boolean state;

    public BooleanStateModel(final ItemState alarm, final boolean state)
    {
        super(alarm);
        this.state = state;
    }

    public final void addActionListener(final ActionListener listener)
    {
        // Duplicates are kept, so a listener added twice hears every change twice.
        listeners.add(listener);
    }

    public final boolean getState()
    {
        return state;
    }

    public final void setState(final boolean state)
    {
        // Setting the current state again fires nothing.
        if (this.state != state)
        {
            this.state = state;
            final ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getLabel());
            // The listeners are copied first, so adding or removing one during notification does
            // not disturb the current round.
            final Object[] each = listeners.toArray();
            for (int i = 0; i < each.length; i++)
            {
                ((ActionListener) each[i]).actionPerformed(event);
            }
        }
    }
}
