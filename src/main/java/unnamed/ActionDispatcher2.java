package unnamed;

/**
 * Forwards the callback to a refresh of the panel.
 */
final class ActionDispatcher2
	implements Callback2
{
	private PreferencesPanel target;

	ActionDispatcher2( PreferencesPanel panel )
	{
		target = panel;
	}

	public final void getItems2()
	{
		target.reloadFromPreferences();
	}
}
