/*
 * Reloads its panel from the preferences each time it is called.
 */
package unnamed;

/**
 * Forwards the callback to a refresh of the panel.
 */
final class PreferencesRefreshCallback
	implements Callback2
{
	private PreferencesPanel target;

	PreferencesRefreshCallback( PreferencesPanel panel )
	{
		target = panel;
	}

	public final void getItems2()
	{
		target.reloadFromPreferences();
	}
}
