/*
 * On each table selection change, refreshes the protection dialog's partner list, then its
 * consequences, then its partner labels, in that order.
 */
package wmt.common.components;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class TableSelectionListener implements ListSelectionListener {
	private CreateProtectionDialog owner;

	TableSelectionListener(CreateProtectionDialog owner) {
		this.owner = owner;
	}

	public final void valueChanged(ListSelectionEvent e) {
		CreateProtectionDialog.refreshPartnerList(this.owner);
		this.owner.refreshConsequences();
		CreateProtectionDialog.refreshPartnerLabels(this.owner);
	}
}
