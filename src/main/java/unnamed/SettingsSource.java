/*
 * Defines a named settings group that can be enabled, loads from Preferences, checks keys and
 * lists entries.
 */
package unnamed;

import java.util.List;
import java.util.prefs.Preferences;

public interface SettingsSource
{

    public abstract boolean isValidKey(String s);

    public abstract void load(Preferences preferences);

    public abstract String getName();

    public abstract boolean isEnabled();

    public abstract List getEntries();
}
