/*
 * Forwards every action event it receives to the LicensePanel given at construction, through that
 * panel's handleAction method.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionHandler5 implements ActionListener
{
	private LicensePanel owner;
	
	ActionHandler5(LicensePanel aLicensePanel)
	{
		super();
		owner = aLicensePanel;
	}
	
	public final void actionPerformed(ActionEvent anActionEvent)
	{
		owner.handleAction(anActionEvent);
	}
}
