/*
 * Watches the contexts of a ComponentCache through a ContextTypeManager and calls the given
 * listener whenever that manager is active. A TrackerNotifier pointing back at this tracker is the
 * handler given to the manager, so manager callbacks come back into notifyIfChanged. startTracking
 * registers that handler with onAdded and then checks once straight away.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import wmt.common.framework.Channel;
import wmt.common.framework.ContextId;

public final class ChangeTracker {

    private final Callback2 listener;
    private final ContextTypeManager items;
    private final Callback2 changeHandler;

    public ChangeTracker(ComponentCache cache, Callback2 listener) {
        this.listener = listener;
        items = new ContextTypeManager(cache);
        changeHandler = new TrackerNotifier(this);
    }

    final void notifyIfChanged() {
        // While the manager is inactive nothing happens; the next handler callback checks again.
        if (items.isActive4()) {
            listener.getItems2();
            items.onChanged(changeHandler);
        }
    }

    public final List listItems() {
        List list = new ArrayList();

        ContextId dk;
        for (Iterator iterator = items.getContexts().iterator(); iterator.hasNext();)
        {

            dk = (ContextId) iterator.next();
            // A context whose type passes isRacCard yields three entries, e.g. context c gives c,
            // c with PRIMARY and c with SECONDARY; a ring-or-link context yields c alone; any
            // other type is skipped.
            if (items.getTypeFor(dk).isRacCard()) {
                list.add(dk);
                list.add(dk.withSuffix(Channel.PRIMARY));
                list.add(dk.withSuffix(Channel.SECONDARY));
            } else if (items.getTypeFor(dk).isRingOrLink())
                list.add(dk);

        }

        return list;
    }

    public final void startTracking() {
        items.onAdded(changeHandler);
        notifyIfChanged();
    }

    public final void stopTracking() {
        items.onChanged(changeHandler);
    }
}
