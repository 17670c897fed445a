/*
 * Grid model for the VLAN table: reads go to the owning VlanTableComponent, and column 1 is the
 * only column that can be edited or written.
 */
package wmt.common.components;

import unnamed.VlanEntry;

final class ComponentTableAccessor implements GridModel {
	public final Object getValueAt3(final int row, final int column) {
		return VlanTableComponent.componentCellValue(owner, row, column);
	}

	public final void setValueAt2(final Object o, final int row, final int column)
	{
		VlanTableComponent v = owner;
		switch (column) {
		case 1:
			// Column 1 holds the VLAN membership text; the row maps to the catalog key "C" plus
			// the one-based row, so row 0 updates item C1.
			String name = (String) o;

			VlanEntry mb = v.model.getItem(
			    "C" + String.valueOf(row + 1)
			);

			mb.getVlanNode().setValue(name);
			break;
		default:
			assert false;
			break;
		};
	}

	public final boolean isCellEditable(final int x, final int y) {
		switch (y) {
		case 1: return true;
		default: return false;
		}
	}

	ComponentTableAccessor(final VlanTableComponent owner) {
		this.owner = owner;
	}

	private VlanTableComponent owner;
}
