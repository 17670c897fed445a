/*
 * Tracks pending actions in a prioritized multimap and forwards the chain's transitions to child
 * listeners, always passing its own context rather than the action. onAdded queues at priority 0
 * and onRemoved at priority 1; both tell children onAdded only when nothing was pending before.
 * onChanged removes an action and tells children onChanged whenever nothing remains pending. A
 * child added while entries are pending is caught up at once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ActionChain implements ElementListener {
    private PrioritizedMultiMap pending = new PrioritizedMultiMap();
    private final Callback2 context;
    private List children = new ArrayList();

    public ActionChain(Callback2 context) {
        this.context = context;
    }

    public final void onAdded(Callback2 action) {
        runAt(0, action);
    }

    private void runAt(int i, Callback2 action) {
        // Children are told when an entry is added while nothing is pending yet.
        if (!isActive())
            for (Iterator kids = children.iterator(); kids.hasNext(); ) {
                ElementListener child = (ElementListener) kids.next();
                child.onAdded(this.context);
            }
        // Added only after the idle check so that isActive still reflects the state before this
        // entry.
        pending.add(i, action);
    }

    public final void onRemoved(Callback2 action) {
        runAt(1, action);
    }

    public final void onChanged(Callback2 action) {
        // Removing first means the check below sees the remaining count, so the last removal
        // triggers onChanged.
        pending.remove2(action);
        if (!isActive())
            for (Iterator kids = children.iterator(); kids.hasNext(); ) {
                ElementListener child = (ElementListener) kids.next();
                child.onChanged(this.context);
            }
    }

    public final boolean isActive() {
        return pending.size() != 0;
    }

    public final void addChild(ElementListener element) {
        if (isActive())
            element.onAdded(this.context);
        children.add(element);
    }

    public final void reset() {
        RefreshTrigger trigger = new RefreshTrigger();
        pending.forEach(trigger);
    }

    public final void removeChild(ElementListener element) {
        // Sent even when the chain is idle, before the child is dropped.
        element.onChanged(this.context);
        children.remove(element);
    }
}
