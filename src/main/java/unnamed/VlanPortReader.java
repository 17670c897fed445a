/*
 * Reads one terminal object described by a VlanPort. setListener builds a request for the object
 * and submits it to a ConnectionManager with a VlanPortReadCallback, which routes each reply to
 * handleReadReply. That method clears task when the session ends, then passes either the error
 * status or the decoded value to the Sink set through setFilter. apply cancels an outstanding
 * request, and setFilter must run before the first reply arrives.
 */
package unnamed;

import wmt.common.framework.ConnectionManager;

/**
 * Wraps one submitted read request; task is non-null only while that request is outstanding.
 */
final class VlanPortReader implements CircuitControl {
    final VlanPort settings;
    Sink listener;
    Packet task;

    public VlanPortReader(VlanPort settings) {
        this.settings = settings;
    }

    public final void setFilter(Sink sink) {
        listener = sink;
    }

    public final void setItems(ProfileKey[] keys, boolean canWrite, ConnectionManager manager) {
        assert false;
    }

    /**
     * True while a request is in flight, since task is cleared once the result reports finished.
     */
    public final boolean isReadOnly() {
        return task != null;
    }

    /**
     * Cancels any outstanding request and forgets it; calling it with nothing pending is harmless.
     */
    public final void apply() {
        if (task != null) {
            task.cancel();
        }
        task = null;
    }

    public final void clear() {
        task = null;
    }

    public final boolean isBusy() {
        // Answers from the settings alone, not from whether a request is pending.
        return settings.isSingle();
    }

    public final void setListener(ConnectionManager manager) {
        ConfigStatus request = new ConfigStatus();
        request.add(ObjectDefinitions.createObject(settings));
        VlanPortReadCallback forwarder = new VlanPortReadCallback(this);
        // GROUP_GET is the default, and a reversed VlanPort switches to NAMED_GET.
        OperationType direction = OperationType.GROUP_GET;
        if (settings.isReversed()) {
            direction = OperationType.NAMED_GET;
        }
        // A single read ignores the offset; otherwise the read starts at getOffset in the chosen
        // direction.
        if (settings.isSingle()) {
            task = manager.submit(forwarder, request, RangeSpec.single(direction));
        } else {
            // The new task replaces the field's earlier value without cancelling it.
            task = manager.submit(forwarder, request, RangeSpec.fromOffset(direction, settings.getOffset()));
        }
    }

    // Called by the request callback with the request's current state.
    static void handleReadReply(VlanPortReader runner, ConfigStatus request) {
        SnmpStatus result = request.getState();
        // The task is cleared before the listener is notified, so the listener sees isReadOnly as
        // false for a finished request.
        if (result.isSessionTerminated()) {
            runner.task = null;
        }
        // A failed result goes to the listener as its error and no value is read from the request
        // object.
        if (result.isError()) {
            // listener is null until setFilter has run, so a reply before then throws
            // NullPointerException.
            runner.listener.notifyChange(result);
            return;
        }
        // Only the first object of the request is decoded, against the definition from the
        // settings.
        runner.listener.accept(ObjectDefinitions.readValue((BaseObject) request.toArray()[0], runner.settings.getDefinition()));
    }
}
