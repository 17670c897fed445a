/*
 * Adapts a ValueHolder to the ArrayValue interface by building one CompositeSource4 at
 * construction and forwarding every call to it unchanged. The composite is built from the holder's
 * values plus a ValueSupplier and a ForwardingListener6. No state lives in the adapter beyond that
 * delegate, so every result, including readiness and the validation snapshot, comes from the
 * composite.
 */
package unnamed;

/**
 * Forwards every operation to one CompositeSource4 built from the holder's current values.
 */
public final class ValueHolderAdapter implements ArrayValue {
  private final CompositeSource4 delegate;

  public ValueHolderAdapter(ValueHolder holder) {
    // The supplier and listener get this wrapper and the holder, so callbacks can reach both; the
    // initial values are read once, here.
    this.delegate = new CompositeSource4(holder.getValues(), new ValueSupplier(this, holder), new ForwardingListener6(this, holder));
  }

  public final Object getValues() {
    return this.delegate.getValues();
  }

  public final boolean setValues(Object obj) {
    return this.delegate.setValues(obj);
  }

  public final boolean isActive4() {
    return this.delegate.isActive4();
  }

  public final boolean isReady() {
    return this.delegate.isReady();
  }

  public final ValidationErrors getSnapshot() {
    return this.delegate.getSnapshot();
  }

  public final void onAdded(Callback2 c) {
    this.delegate.onAdded(c);
  }

  public final void onRemoved(Callback2 c) {
    this.delegate.onRemoved(c);
  }

  public final void onChanged(Callback2 c) {
    this.delegate.onChanged(c);
  }

  public final boolean isActive() {
    return this.delegate.isActive();
  }
}
