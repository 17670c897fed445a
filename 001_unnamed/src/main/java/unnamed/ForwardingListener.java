package unnamed;

/**
 * Forwards values and errors it receives to a {@link BoundValueHolder}.
 */
final class ForwardingListener implements ValueReceiver {
    private BoundValueHolder target;
    
    public ForwardingListener(BoundValueHolder target) {
        this.target = target;
    }

    public final void deliver(Object newValue) {
        this.target.setValue(newValue);
    }

    public final void onEvent(SnmpStatus nullValue) {
        // The error is reported against the key of the target's source value only.
        target.onEvent(new ValidationErrors(nullValue, new ValueKey[] {target.getSource().getKey()}));
    }
}
