package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Registry holding listeners through weak references, so that they can be created locally while being
 * activated or deactivated together.
 */
public final class WeakListenerRegistry {
    private List listeners = new ArrayList();
    private boolean notifying = false;

    /**
     * Non-reentrant notification of registered listeners that the view panel has been shown.
     */
    public final void notifyAttached() {
        // The one flag covers both notify methods, so a detach raised during an attach is dropped,
        // and an attach raised during a detach is dropped too.
        if (notifying) {
            return;
        }
        notifying = true;
        try {
            // Iterating a snapshot lets a listener register new views without a
            // ConcurrentModificationException.
            for (Iterator iter = liveListeners().iterator(); iter.hasNext();) {
                ConnectionModel ev = (ConnectionModel) iter.next();
                ev.activate();
            }
        }
        finally {
            notifying = false;
        }
    }

    /**
     * Non-reentrant notification of registered listeners that the view panel has been hidden.
     */
    public final void notifyDetached() {
        if (notifying) {
            return;
        }
        notifying = true;
        try {
            for (Iterator iter = liveListeners().iterator(); iter.hasNext();) {
                ConnectionModel ev = (ConnectionModel) iter.next();
                ev.deactivate();
            }
        }
        finally {
            notifying = false;
        }
    }

    // prunes dead listeners, returns list of live ones
    private List liveListeners() {
        List buf = new ArrayList();
        for (Iterator iter = listeners.iterator(); iter.hasNext();) {
            WeakReference ref = (WeakReference) iter.next();
            Object val;
            if ((val = ref.get()) == null) {
                // Cleared references are removed only here, so dead entries stay until the next
                // notification.
                iter.remove();
                continue;
            }
            buf.add(val);
        }
        return buf;
    }

    /**
     * Create a view. The listener behind the view is registered weakly with this registry.
     *
     * @param ctx       parent
     * @param sub       sub panel
     * @param mibObject the object to listen for
     * @param index     index associated with the object
     * @param cachePref whether to look for a cached value
     * @param delegate  producer that is allowed to fetch values for this object
     *
     * @return view
     */
    public final ArrayValue createView(SessionPanel ctx, SelectionPanel sub, ModelIdentifier mibObject, wmt.common.framework.ContextId index, boolean cachePref, ValueProducer delegate) {
        CacheKey obj = new CacheKey(mibObject, index, cachePref);
        ConnectionModel p = new ConnectionModel(ctx, sub, obj);
        // Only a weak reference is kept. The returned BoundValue must hold p, or it may be
        // collected and miss later notifications.
        listeners.add(new WeakReference(p));
        return new BoundValue(p, delegate);
    }
}
