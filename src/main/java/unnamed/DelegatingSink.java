/*
 * Adapter that forwards each IntInterval given to handle, unchanged, to its FieldPairBinder's
 * propagateValue.
 */
package unnamed;

final class DelegatingSink implements SAHandler {
    DelegatingSink(FieldPairBinder delegate_)
    {
        delegate = delegate_;
    }

    public final void handle( final IntInterval sa )
    {
        delegate.propagateValue(sa);
    }

    private FieldPairBinder delegate;
}
