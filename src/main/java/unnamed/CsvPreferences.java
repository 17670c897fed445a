package unnamed;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

import wmt.common.app.AppPreferences;
import wmt.common.app.PreferenceKey;

/**
* Creates the CSV preferences panel and checks whether a CSV separator is set.
*/
public final class CsvPreferences {

	/** 
	 * Creates preferences panel for comma separated values.
	 */
	public static JComponent createPreferencesPanel(){
		final CsvSeparatorPanel csvptab = new CsvSeparatorPanel(false);

		csvptab.setBorder(BorderFactory.createCompoundBorder(
			BorderFactory.createTitledBorder("Comma Separated Value (CSV) File Preferences"),
			BorderFactory.createEmptyBorder(6, 12, 12, 12)));

		final SeparatorChangeListener listener = new SeparatorChangeListener(csvptab);
		csvptab.addChangeListener(listener);
		
		return csvptab; 
	}

	/**
	 * Verifies whether or not a CSV format is specified.
	 * If not, then the user is displayed a dialog asking for this information.
	 */
	public static boolean isCsvSupported(){
		//Check for a stored value
		final String csvSupport = AppPreferences.getSetting(PreferenceKey.csvSeparator); 
		// An empty stored separator counts as not set.
		if ((csvSupport != null) && (csvSupport.length() > 0)){
			return true;
		}
		
		//Ask user for setting for Comma separated values
		final CsvPreferencesDialog dlg = new CsvPreferencesDialog();
		// The result of the dialog decides whether CSV can be used.
		return dlg.showDialog();
	}
}
