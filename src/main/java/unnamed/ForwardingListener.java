/*
 * Passes values received as a ValueReceiver to a BoundValueHolder, and turns an SnmpStatus into
 * validation errors on its state holder.
 */
package unnamed;

/**
 * Forwards values and errors it receives to a {@link BoundValueHolder}.
 */
final class ForwardingListener implements ValueReceiver {
    private BoundValueHolder target;
    
    public ForwardingListener(BoundValueHolder target) {
        this.target = target;
    }

    public final void accept(Object newValue) {
        this.target.setValue(newValue);
    }

    public final void accept(SnmpStatus nullValue) {
        // The errors name only the definition of the holder's source.
        target.stateHolder.setState(new ValidationErrors(nullValue, new ProfileKey[] {target.getSource().getDefinition()}));
    }
}
