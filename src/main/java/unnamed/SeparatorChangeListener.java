/*
 * Works in one of two modes, chosen by the constructor used: with a dialog it toggles the dialog's
 * OK button, and without one it writes the separator setting.
 */
package unnamed;

import wmt.common.app.AppPreferences;
import wmt.common.app.PreferenceKey;

/**
 * Follows the separator chosen on a CSV separator panel. On the preferences page a usable
 * separator is stored at once; in the CSV preferences dialog it decides whether OK may be pressed,
 * and the dialog stores it.
 */
final class SeparatorChangeListener implements ValueListener {
    private final CsvPreferencesDialog dialog;

    /**
     * The panel is not kept; leaving dialog null selects the mode that stores usable separators.
     */
    SeparatorChangeListener(CsvSeparatorPanel panel) {
        this.dialog = null;
    }

    SeparatorChangeListener(CsvPreferencesDialog dialog) {
        this.dialog = dialog;
    }

    public final void onValueChanged(Object value) {
        String separator = (String) value;
        // Null or empty counts as unusable. In the dialog, OK is then disabled; otherwise nothing
        // is stored and the last stored setting stays.
        boolean usable = separator != null && separator.length() > 0;
        if (dialog != null) {
            dialog.okButton.setEnabled(usable);
        } else if (usable) {
            AppPreferences.putSetting(PreferenceKey.csvSeparator, separator);
        }
    }
}
