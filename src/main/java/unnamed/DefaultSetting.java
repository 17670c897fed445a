package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.prefs.Preferences;

/**
 * Setting that stands for the default: it accepts every key, has an empty name
 * and no entries. All instances are equal.
 */
public final class DefaultSetting
        implements SettingsSource
{
    /**
     * Creates a new instance of <code>DefaultSetting</code>.
     */
    public DefaultSetting()
    {}

    public String getName()
    {
        // The empty name and the empty list below are what mark this as the default setting.
        return "";
    }

    public boolean isEnabled()
    {
        return true;
    }

    public List getEntries()
    {
        // A new list on every call, so callers may change it without effect on this setting.
        return new ArrayList();
    }

    /**
     * @return    true
     */
    public boolean isValidKey(String key)
    {
        return true;
    }

    public void load(Preferences p)
    {
        // nothing to do
    }

    public int hashCode()
    {
        // Equal for all instances, in line with equals.
        return this.getClass().hashCode();
    }

    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }

        // Subclasses can't occur since the class is final, so this compares only to other
        // DefaultSettings.
        return this.getClass().equals(o.getClass());
    }
}
