/*
 * Adapts the ActiveIntervalListener callback to FieldPairBinder.applyValue, passing each interval
 * unchanged to the binder captured at construction.
 */
package unnamed;

/**
 * Performs forwarded callback notification.
 */
final class FieldPairActiveListener implements ActiveIntervalListener
{
    private FieldPairBinder listener;
	FieldPairActiveListener(FieldPairBinder deleted)
	{
        this.listener = deleted;
	}

    /**
     * Passes the interval straight on to the binder.
     */
    public final void accept(final IntInterval value)
    {
    	listener.applyValue(value);
    }
}
