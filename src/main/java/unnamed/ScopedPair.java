/*
 * Pairs an element with a callback that is wrapped once when the pair is built.
 */
package unnamed;

public final class ScopedPair
{

    public ScopedPair(ElementListener unit, Callback2 callback)
    {
        this.unit = unit;
        // The callback is stored as wrapped by the UpdateBatcher instance, so getCallback returns
        // the wrapper, not the callback passed in.
        this.callback = UpdateBatcher.getInstance().wrap(callback);
    }

    public final ElementListener getUnit()
    {
        return unit;
    }

    public final Callback2 getCallback()
    {
        return callback;
    }

    private final ElementListener unit;
    private final Callback2 callback;
}
