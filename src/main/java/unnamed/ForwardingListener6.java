/*
 * Forwards each change notification by writing the notified value into the held ValueHolder; the
 * cookies are not consulted.
 */
package unnamed;

final class ForwardingListener6 implements Notifier {
    ForwardingListener6(final ValueHolderAdapter owner,
                                             final ValueHolder store) {
        this.store = store;
    }

    public final void notifyChange(final Object oldValue,
                                       final ArrayValue[] cookies) {
        store.setValue(oldValue);
    }

    private ValueHolder store;
}
