/*
 * Shows a help-version warning with the message as its only detail line and a checkbox; on OK the
 * dialog hides and, when getItems2 returns true, sets the hideHelpVersionWarnings preference.
 */
package wmt.common.app;

import java.awt.Frame;

import javax.swing.WindowConstants;

import unnamed.WarningDialog;

final class HelpVersionWarningDialog extends WarningDialog
{
	public HelpVersionWarningDialog(HelpManager manager, Frame f, String message)
	{
		super(f,"Help System", 1);
		setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		setCheckBoxText("Do not show help version warnings", 'D');
		setCheckBoxVisible(true);
		setMessage("Help version warning:");
		setDetailsVisible(true);
		setDetailLines(new String[] { message });
	}

	protected final void onOk()
	{
		hide();
		if( getItems2() )
		{
			AppPreferences.setFlag( PreferenceKey.hideHelpVersionWarnings, true );
		}
	}
}
