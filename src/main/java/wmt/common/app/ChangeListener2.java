package wmt.common.app;

final class ChangeListener2 implements Visitor
{
	private ListenerGroup owner;
	
	ChangeListener2(ListenerGroup owner)
	{
		this.owner = owner;
	}

	/**
	 * Compares keys by identity, not equals.
	 */
	public final void accept(PreferenceKey key)
	{
		/*
		 * If parent == null - global listener. Otherwise, only notify
		 * listeners that match the parent.
		 */
		if ((owner.parent == null) || (owner.parent == key))
		{
			// Removes a newly created CloseListener, not a stored listener, so removal depends on
			// how PrioritizedMultiMap compares elements.
			owner.listeners.remove2(new CloseListener(this));
		}
	}
}
