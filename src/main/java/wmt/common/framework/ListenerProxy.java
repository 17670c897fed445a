/*
 * Forwards indexed model events to a ListenerQueue: index 1 retracts the event's source, index 2
 * updates it with the event's values, and index 0 is ignored. Index 3 fires the values as strings
 * only when assertions are off; with assertions on, index 3 and any unknown index raise
 * AssertionError. The binding argument is not kept, and the target only names the proxy in
 * toString.
 */
package wmt.common.framework;

public final class ListenerProxy implements ModelListener {
    private final ListenerQueue delegate;
    private final Object target;
    /**
     * The assertion status is read from the Binding class, not from this class.
     */
    private static boolean assertionsDisabled = !Binding.class.desiredAssertionStatus();

    public ListenerProxy(Binding binding, ListenerQueue listenerQueue, Object obj) {
        this.delegate = listenerQueue;
        this.target = obj;
    }

    public final synchronized void onEvent(IndexedEvent record) {
        switch (record.getIndex()) {
            case 0:
                return;
            case 1:
                delegate.retract(record.getSource());
                return;
            case 2:
                delegate.update(record.getSource(), record.getValues());
                return;
            case 3:
                if (!assertionsDisabled) {
                    throw new AssertionError("Failures don't happen any more");
                }
                delegate.fireStrings(record.getValues());
                return;
            default:
                if (!assertionsDisabled) {
                    throw new AssertionError();
                }
                return;
        }
    }

    public final String toString() {
        return new StringBuffer().append("Listener[for: ").append(this.target).append("]").toString();
    }
}
