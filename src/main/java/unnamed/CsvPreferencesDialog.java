/*
 * Dialog for choosing the CSV separator that stores the choice as the csvSeparator application
 * preference. The constructor wires the OK, cancel and separator-change listeners and lays out the
 * separator panel above the two buttons. showDialog calls show(), then writes the preference only
 * if confirmed is true by then, disposes the dialog and returns the flag.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.JButton;

import wmt.common.app.AppPreferences;
import wmt.common.app.PreferenceKey;

final class CsvPreferencesDialog extends HelpDialog
{
	final JButton okButton = new JButton("Ok");
	private final JButton cancelButton = new JButton("Cancel");

	/**
	 * Starts false, so closing the dialog without setConfirmed(true) leaves the stored preference
	 * untouched.
	 */
	boolean confirmed = false;

	final CsvSeparatorPanel settingsPanel;

	public CsvPreferencesDialog()
	{
		super(MainFrame.getInstance(),"Comma Separated Value (CSV) File Preferences",true);
		settingsPanel = new CsvSeparatorPanel();

		getRootPane().setDefaultButton(okButton);

		okButton.addActionListener(new CsvPreferencesOkListener(this));
		cancelButton.addActionListener(new DelegatingActionListener(this));

		getContentPane().setLayout(new ColumnLayout());
		getContentPane().add(settingsPanel,GridBagHelper.of(0,0,3,1,0,1.0,GridBagConstraints.NORTHEAST,
												   GridBagConstraints.BOTH,new Insets(12,12,12,12)));
		getContentPane().add(new SpacerPanel(),new GridBagHelper(0,1).fill().build());
		getContentPane().add(okButton,new GridBagHelper(1,1).insets(new Insets(0,0,12,12)).build());
		getContentPane().add(cancelButton,new GridBagHelper(2,1).insets(new Insets(0,0,12,12)).build());

		// The dialog is sized and centered before the change listener is attached on the next
		// line.
		WindowUtils.packAndCenter(this);
        settingsPanel.addChangeListener(new SeparatorChangeListener(this));
	}

	public final boolean showDialog()
	{
		show();
		if(confirmed)
		{
			// apply the settings!
			AppPreferences.putSetting(PreferenceKey.csvSeparator,settingsPanel.getSeparator());
		}

		// Disposed whether or not the choice was confirmed, so each showDialog call ends the
		// dialog.
		dispose();
		return(confirmed);
	}

	// OK: the choice is confirmed before the dialog closes
	static void setConfirmed(CsvPreferencesDialog dialog, boolean confirmed)
	{
		dialog.confirmed = confirmed;
	}
}
