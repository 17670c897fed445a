package wmt.common.app;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * The user's stored settings of the program, kept in the user's preferences node of this package.
 * A change made through the setters is announced to the listeners with the changed key.
 */
public final class AppPreferences {
    private static final Preferences node = Preferences.userNodeForPackage(AppPreferences.class);
    private static final String BROWSER_OVERRIDE = "BrowserOverride";
    private static final String ODU_ALWAYS_READY = "OduAlwaysReady";
    private static final String WARN_MULTIPLE_USERS = "WarnMultipleUsers";
    private static final String PERF_FILTERS = "PerfFilters";
    private static final List listeners = new ArrayList();

    private AppPreferences() {
    }

    public static String getSetting(PreferenceKey key) {
        return node.get(key.toString(), null);
    }

    public static String getSetting(PreferenceKey key, String defaultValue) {
        return node.get(key.toString(), defaultValue);
    }

    public static void putSetting(PreferenceKey key, String value) {
        node.put(key.toString(), value);
        fireChanged(key);
    }

    public static void setValues(PreferenceKey key, String value) {
        putSetting(key, value);
    }

    /**
     * Puts an address first in the list of recent addresses; an earlier copy of it is dropped, and
     * the oldest falls off when the list is full.
     */
    public static void setValues(String value) {
        PreferenceKey[] keys = PreferenceKey.recentIpAddresses;
        List recent = new ArrayList();
        recent.add(value);
        for (Iterator it = getSavedValues(); it.hasNext();) {
            Object saved = it.next();
            if (!saved.equals(value)) {
                recent.add(saved);
            }
        }
        for (int i = 0; i < keys.length; i++) {
            if (i < recent.size()) {
                node.put(keys[i].toString(), (String) recent.get(i));
            } else {
                node.remove(keys[i].toString());
            }
        }
        fireChanged(PreferenceKey.recentIpAddress1);
    }

    /**
     * The recent addresses, the last used first.
     */
    public static Iterator getSavedValues() {
        List values = new ArrayList();
        PreferenceKey[] keys = PreferenceKey.recentIpAddresses;
        for (int i = 0; i < keys.length; i++) {
            String value = node.get(keys[i].toString(), "");
            if (value.length() > 0) {
                values.add(value);
            }
        }
        return values.iterator();
    }

    public static boolean isOn(PreferenceKey key) {
        return node.getBoolean(key.toString(), false);
    }

    public static void setOn(PreferenceKey key, boolean on) {
        node.putBoolean(key.toString(), on);
        fireChanged(key);
    }

    public static void setFlag(PreferenceKey key, boolean on) {
        setOn(key, on);
    }

    public static void clearFlag(PreferenceKey key) {
        setOn(key, false);
    }

    /**
     * Whether the debug menu and windows are shown.
     */
    public static boolean isSettingS() {
        return isOn(PreferenceKey.debugMenu);
    }

    /**
     * Whether modem profiles and obsolete capacities are shown.
     */
    public static boolean isOptionOn() {
        return isOn(PreferenceKey.showModemProfiles);
    }

    public static boolean isOduAlwaysReady() {
        return node.getBoolean(ODU_ALWAYS_READY, false);
    }

    public static boolean shouldWarnMultipleUsers() {
        return node.getBoolean(WARN_MULTIPLE_USERS, true);
    }

    public static boolean hasBrowserOverride() {
        return getBrowserOverride().length() > 0;
    }

    public static String getBrowserOverride() {
        return node.get(BROWSER_OVERRIDE, "");
    }

    public static void setBrowserOverride(String path) {
        node.put(BROWSER_OVERRIDE, path);
    }

    /**
     * The default duration of the diagnostic safety timers, in seconds (-1: always on).
     */
    public static boolean hasIntValue() {
        return getSetting(PreferenceKey.controlTimerDefault) != null;
    }

    public static int getIntValue() {
        return node.getInt(PreferenceKey.controlTimerDefault.toString(), 0);
    }

    public static void setIntValue(int value) {
        node.putInt(PreferenceKey.controlTimerDefault.toString(), value);
        fireChanged(PreferenceKey.controlTimerDefault);
    }

    /**
     * The node that holds the saved performance filter sets.
     */
    public static Preferences getPerfFilters() {
        return node.node(PERF_FILTERS);
    }

    /**
     * Removes every stored setting; the saved filter sets stay.
     */
    public static void resetPreferences() {
        try {
            node.clear();
        } catch (BackingStoreException e) {
            e.printStackTrace();
        }
        fireChanged(null);
    }

    public static void addFirstListener(Visitor listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(0, listener);
            }
        }
    }

    public static void addListener(Visitor listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public static void removeListener(Visitor listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    private static void fireChanged(PreferenceKey key) {
        Object[] copy;
        synchronized (listeners) {
            copy = listeners.toArray();
        }
        for (int i = 0; i < copy.length; i++) {
            ((Visitor) copy[i]).accept(key);
        }
    }
}
