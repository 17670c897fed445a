/*
 * Selection listener that, on any selection change, has the VLAN table panel select and announce a
 * row of the table model given at construction.
 */
package wmt.common.components;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionForwarder implements ListSelectionListener {
	private ComponentTable model;

	private VlanTablePanel owner;

	SelectionForwarder(VlanTablePanel owner, ComponentTable model) {
		this.owner = owner;
		this.model = model;
	}

	public final void valueChanged(ListSelectionEvent e) {
		VlanTablePanel.selectRowAndNotify(this.owner, this.model);
	}
}
