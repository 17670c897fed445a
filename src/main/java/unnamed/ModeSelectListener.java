/*
 * Forwards every state change event to ValueFieldBinder.refreshFieldFromModel for the owner it was
 * built with.
 */
package unnamed;

final class ModeSelectListener implements StateChangeListener
{
	ModeSelectListener(ValueFieldBinder p)
	{
		super();
		this.owner = p;
	}

	public final void onStateChanged(final FlaggedEvent event)
	{
		ValueFieldBinder.refreshFieldFromModel(this.owner);
	}

	private ValueFieldBinder owner;
}
