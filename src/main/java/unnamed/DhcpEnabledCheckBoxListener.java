/*
 * An action listener bound to a DHCP server panel: it stores the check box state in the panel's
 * model and then refreshes the panel.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DhcpEnabledCheckBoxListener implements ActionListener {
	private DhcpServerPanel2 owner;

	DhcpEnabledCheckBoxListener(DhcpServerPanel2 panel)
	{
		this.owner=panel;
	}

    public final void actionPerformed(ActionEvent e) {
        // Copies the checkbox state into the model before refresh, so the refresh shows the new
        // value.
        owner.model.setDhcpEnabled(owner.dhcpCheckBox.isSelected());
        owner.refresh();
    }
}
