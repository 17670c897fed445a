package unnamed;

/**
 * Wraps a callback so that, while updates are being batched, calls are
 * queued once instead of being forwarded.
 */
final class MutingCallback implements Callback2
{
    private final Callback2 target;
    private UpdateBatcher gate;
    
    public final boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final MutingCallback that = (MutingCallback) o;

        if (target != null ? !target.equals(that.target) : that.target != null) return false;

        return true;
    }

    public final int hashCode()
    {
        return target != null ? target.hashCode() : 0;
    }

    /**
     * Creates a new mute wrapper.
     * @param gate the controller through which updates are batched
     * @param target the wrapped callback
     */
    public MutingCallback(UpdateBatcher gate, Callback2 target)
    {
        this.gate = gate;
        this.target = target;
    }

    public final String toString()
    {
        return "muting(" + System.identityHashCode(target) + ": " + target + ")";
    }

    /**
     * Forwards the call when no batch is open, otherwise queues this callback once.
     */
    public final void getItems2()
    {
        // While a batch is open, the seen set keeps this callback from being queued more than once
        // per batch.
        if (gate.batchDepth == 0) {
            target.getItems2();
        }
        else if (!gate.seen.contains(this)) {
            gate.seen.add(this);
            gate.pending.add(this);
        }
    }
}
