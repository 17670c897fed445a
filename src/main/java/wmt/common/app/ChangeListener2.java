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
			// Tells every callback of the group, through CloseListener, that a preference changed.
			owner.listeners.forEach(new CloseListener(this));
		}
	}
}
