/*
 * Forwards add, remove and change callbacks first to the two sinks and then to the registered
 * listener, and registers the lock with the batch queue when constructed. After a change, if the
 * listener holder is inactive and a sum has been started, the sum grows by one and a NaN residual
 * is put into the queue under the lock. reset clears sum, residual and previous, resets the queue
 * and fires a change.
 */
package unnamed;

public final class ConvergenceLoop implements ElementListener {
    private final Object lock;
    final ListenerBatchQueue connectionSource;
    final ArrayValue leftSink;
    final ArrayValue rightSink;
    BigNumber sum;
    BigNumber residual;
    BigNumber previous;

    ObservableHolder listeners = new ObservableHolder();
    private ObservableHolder sourceListeners = new ObservableHolder();

    public ConvergenceLoop(final ListenerBatchQueue connectionSource,
        final ArrayValue left, final ArrayValue right, final Object lock,
        final ElementListener listener)
    {
        this.lock = lock;

        this.connectionSource = connectionSource;
        this.connectionSource.addExpected(lock);

        this.leftSink = left;
        this.rightSink = right;

        this.sourceListeners.setEntries(
            new ElementListener[] { leftSink, rightSink }, new NoOpAction());
        this.listeners.addEntry(listener, new RateUpdater(this, lock));
    }

    public void onAdded(Callback2 callback)
    {
        sourceListeners.onAdded(callback);
        listeners.onAdded(callback);
    }

    public void onRemoved(Callback2 callback) {
        sourceListeners.onRemoved(callback);
        listeners.onRemoved(callback);
    }

    public void onChanged(Callback2 callback) {
        sourceListeners.onChanged(callback);
        listeners.onChanged(callback);

        if (!listeners.isActive()) {
            // Nothing is queued while sum is null, which is its state after construction and after
            // reset.
            if (sum != null) {
                sum = sum.add(new BigNumber(1.0));
                residual = new BigNumber(Double.NaN);
                connectionSource.put(lock, residual);
            }
        }
    }

    public boolean isActive() {
        return listeners.isActive();
    }

    public void reset() {
        previous = null;
        sum = null;
        residual = null;
        connectionSource.reset();
        listeners.fireChanged();
    }
}
