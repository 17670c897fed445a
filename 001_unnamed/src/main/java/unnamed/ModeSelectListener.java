package unnamed;

/**
 * Sends every state change to the owner's static handler.
 */
final class ModeSelectListener implements StateChangeListener
{
	ModeSelectListener(StateChangeOwner p)
	{
		super();
		this.owner = p;
	}

	public final void onStateChanged(final FlaggedEvent event)
	{
		StateChangeOwner.handleStateChange(this.owner);
	}

	private StateChangeOwner owner;
}
