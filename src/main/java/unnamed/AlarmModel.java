/*
 * Holds a required AlarmStore and an insertion-ordered map from ContextId to AlarmCollection,
 * filled by addRoute; the getters hand out fresh arrays in insertion order.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import wmt.common.framework.ContextId;

/**
 * The alarm actions of every device, one alarm collection per context, together with the store
 * of the destinations that trigger on any alarm.
 */
public final class AlarmModel {
    private final AlarmStore store;
    /**
     * LinkedHashMap keeps contexts in the order they were first added; replacing a route keeps its
     * original place.
     */
    private final Map collections = new LinkedHashMap();

    public AlarmModel(AlarmStore store) {
        Preconditions.checkNotNull(store);
        this.store = store;
    }

    /**
     * A later route for the same context replaces the earlier one.
     */
    public final void addRoute(ContextId context, AlarmCollection collection) {
        Preconditions.checkNotNull(context, collection);
        collections.put(context, collection);
    }

    public final AlarmStore getStore() {
        return store;
    }

    public final ContextId[] getContextIds() {
        // A new array on each call; changing it leaves the map untouched.
        return (ContextId[]) collections.keySet().toArray(new ContextId[collections.size()]);
    }

    public final AlarmCollection getCollection(ContextId context) {
        // Null for a context with no route.
        return (AlarmCollection) collections.get(context);
    }

    public final AlarmCollection[] getCollections() {
        return (AlarmCollection[]) collections.values().toArray(new AlarmCollection[collections.size()]);
    }
}
