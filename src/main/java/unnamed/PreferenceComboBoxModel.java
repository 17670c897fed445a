/*
 * Fills a Swing combo model from the saved preference values and writes the selection back. The
 * constructor loads once, and reload rebuilds the list at any time.
 */
package unnamed;

import java.util.Iterator;

import javax.swing.DefaultComboBoxModel;

import wmt.common.app.AppPreferences;

/**
 * The recent addresses of the preferences, the last used first, followed by a default entry.
 * saveSelection puts the selected address first in the preferences.
 */
public final class PreferenceComboBoxModel extends DefaultComboBoxModel
{
    private final String defaultValue;

    public PreferenceComboBoxModel(String defaultValue)
    {
        this.defaultValue = defaultValue;
        reload();
    }

    public final void reload()
    {
        removeAllElements();
        for (Iterator it = AppPreferences.getSavedValues(); it.hasNext();)
        {
            addElement(it.next());
        }
        // The default is appended only when it is not among the saved values, so it never appears
        // twice and the list is never empty.
        if (getIndexOf(defaultValue) < 0)
        {
            addElement(defaultValue);
        }
        // Selects the first entry: the most recent saved value, or the default when nothing has
        // been saved.
        setSelectedItem(getElementAt(0));
    }

    public final void saveSelection()
    {
        Object selected = getSelectedItem();
        // Null, non-String and empty selections are not saved.
        if (selected instanceof String && ((String) selected).length() > 0)
        {
            AppPreferences.setValues((String) selected);
        }
    }
}
