/*
 * Holds the filter settings for one CardType and publishes them through an observable value;
 * listeners subscribe with onAdded, onRemoved and onChanged. A static map shared by every instance
 * keeps the last settings chosen for each CardType, so a new manager for a cached type starts from
 * those settings instead of reading preferences. Callers collect filter options with addEntry and
 * clearEntries. showDialog turns those options into filter groups, stores the dialog's result in
 * the cache and republishes it. reset does the same with a fresh DefaultSetting.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.JFrame;

import wmt.common.framework.CardType;

public final class ConfigManager implements ElementListener {
    private DefaultObservableValue entries = new DefaultObservableValue();
    private Map filterOptions = new TreeMap();
    private final CardType connection;
    private SettingsSource config;
    private static final Map cache = new HashMap();

    public ConfigManager(CardType connection) {
        this.connection = connection;
        SettingsSource source;
        if (cache.containsKey(connection)) {
            source = (SettingsSource) cache.get(connection);
        } else {
            // This runs only on a cache miss. The settings read here are not put into the cache,
            // which is filled only by showDialog and reset.
            PreferenceStore store = new PreferenceStore(wmt.common.app.AppPreferences.getPerfFilters());
            source = store.getNode(connection, store.getDefault(CardType.RAC));
        }

        this.config = source;
        this.entries.setValues(this.config);
    }

    public final void onAdded(Callback2 action) {
        this.entries.onAdded(action);
    }

    public final void onRemoved(Callback2 action) {
        this.entries.onRemoved(action);
    }

    public final void onChanged(Callback2 action) {
        this.entries.onChanged(action);
    }

    public final boolean isActive() {
        return this.entries.isActive();
    }

    public final void clearEntries(String key) {
        this.filterOptions.remove(key);
    }

    public final void addEntry(String key, String value) {
        Set values;
        if ((values = (Set) this.filterOptions.get(key)) == null) {
            values = new TreeSet();
            this.filterOptions.put(key, values);
        }

        // A null value still creates an empty set for the key, so the key appears in the dialog as
        // a group with no options.
        if (value != null) {
            values.add(value);
        }

    }

    public final SettingsSource getConfig() {
        return this.config;
    }

    public final void showDialog(JFrame frame) {
        CardType type = this.connection;
        SettingsSource current = (SettingsSource) this.entries.getValues();
        ArrayList groups = new ArrayList();
        for (String name : (Set<String>) this.filterOptions.keySet()) {
            groups.add(new FilterGroup(name, (String[]) ((Set) this.filterOptions.get(name)).toArray(new String[0])));
        }

        this.config = FilterDialog.show(frame, type, current, (FilterGroup[]) groups.toArray(new FilterGroup[0]));
        cache.put(this.connection, this.config);
        this.entries.setValues(this.config);
    }

    public final void reset() {
        this.config = new DefaultSetting();
        cache.put(this.connection, this.config);
        this.entries.setValues(this.config);
    }
}
