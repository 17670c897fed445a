/*
 * Keeps one value per route, fetched from a ComponentCache, and tracks whether all of them are
 * ready. start builds a binding for each route, fetches or creates its value, stores the value by
 * route and attaches one change handler to each. stop detaches the handlers and empties the map,
 * so start can run again. The timeout and paused flags are read and written under the object's
 * lock; the synchronous flag is not.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import wmt.common.framework.ContextId;
import wmt.common.framework.HasRenderer;

public final class RouteSessionSet {
    private final OwnerChangeListener handler = new OwnerChangeListener(this);
    private int timeoutMs = 0;
    private boolean paused = false;
    private boolean synchronous = false;
    private final Map sessions = new HashMap();
    private ComponentCache transport;
    private HasRenderer context;
    private ProfileKey[] routes;
    private DottedNumber options;
    private Callback2 listener;

    public RouteSessionSet(ComponentCache transport, HasRenderer context,
                           ProfileKey[] routes, Callback2 listener) {
        // The shorter constructor supplies DottedNumber(0) as the options.
        this(transport, context, routes, new DottedNumber(0), listener);
    }

    public RouteSessionSet(ComponentCache transport, HasRenderer context,
                           ProfileKey[] routes, DottedNumber options, Callback2 listener) {
        this.transport = transport;
        this.context = context;
        this.routes = routes;
        this.options = options;
        this.listener = listener;
    }

    public final synchronized void setTimeoutMs(int timeoutMs) {
        // Negative timeouts are rejected; zero is accepted.
        Assert.assertTrue(timeoutMs >= 0);
        this.timeoutMs = timeoutMs;
    }

    private synchronized int getTimeoutMs() {
        return timeoutMs;
    }

    public final void setSynchronous(boolean synchronous) {
        this.synchronous = synchronous;
    }

    public final synchronized void setPaused(boolean paused) {
        this.paused = paused;
    }

    private synchronized boolean isPaused() {
        return paused;
    }

    public final void start() {
        assert sessions.size() == 0;
        ContextId contextId = ContextId.of(context.getRenderer());
        for (int i = 0; i < routes.length; i++) {
            ProfileKey route = routes[i];
            BoundInstance binding;
            // Paused wins over the other flags: a paused set uses the slot default binding.
            // Otherwise the set uses the ordered binding with the timeout, unless synchronous is
            // set.
            if (isPaused())
                binding = BoundInstance.ofSlotDefault(contextId, route, options);
            else if (!synchronous)
                binding = BoundInstance.ofSlotOrder(contextId, route, options, getTimeoutMs());
            else
                binding = BoundInstance.ofSlot(contextId, route, options);
            ArrayValue value = transport.getOrCreateValue(binding);
            assert value != null;
            // Routes are map keys, so a route listed twice keeps only its last value and gets a
            // single handler.
            sessions.put(route, value);
        }
        // Handlers are attached only after the map holds the value for every route.
        for (Iterator iterator = sessions.values().iterator(); iterator.hasNext();)
        {
            ArrayValue value = (ArrayValue) iterator.next();
            value.onAdded(handler);
        }
        notifyChanged();
    }

    public final void stop() {
        for (Iterator iterator = sessions.values().iterator(); iterator.hasNext();)
        {
            ArrayValue value = (ArrayValue) iterator.next();
            value.onRemoved(handler);
        }
        sessions.clear();
    }

    public final boolean isReady() {
        // An empty set, whether before start or after stop, is never ready; otherwise every value
        // must report isActive4().
        if (sessions.size() == 0)
            return false;
        for (Iterator iterator = sessions.values().iterator(); iterator.hasNext();)
        {
            ArrayValue value = (ArrayValue) iterator.next();
            if (!value.isActive4())
                return false;
        }
        return true;
    }

    public final Object getResult(ProfileKey route) {
        // This is only meaningful once isReady() holds; a route outside the set ends in a
        // NullPointerException.
        assert isReady();
        return ((ArrayValue) sessions.get(route)).getValues();
    }

    final void notifyChanged() {
        listener.getItems2();
    }
}
