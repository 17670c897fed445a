/*
 * Registers stateful controllers in one list and hangs the same single-selection listener, created
 * with this hub, on each of them.
 */
package wmt.common.framework;

import java.util.List;
import java.util.Vector;

public final class ListenerHub
{
    List listeners;
    private StatefulControllerListener listener;

    public ListenerHub()
    {
        listeners = new Vector();
        listener = new SingleSelectionHandler(this);
    }

    public void register(StatefulController controller)
    {
        listeners.add(controller);
        controller.addListener(listener);
    }
}
