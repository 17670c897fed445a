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
    public final void accept(final Interval2 value)
    {
    	listener.applyValue(value);
    }
}
