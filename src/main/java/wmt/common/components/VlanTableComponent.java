/*
 * Shows each channel's VLAN membership from an item catalog as a Channel and VLAN Membership
 * table, one row per catalog item. Cells are read and written through ComponentTableAccessor,
 * which maps row r to the item keyed "C" plus r + 1. The table is rebuilt on init and on each
 * catalog event, but only while the catalog's onOk reports true. Every event fires a change, and
 * the previous selection carries over to each rebuilt table.
 */
package wmt.common.components;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import unnamed.Value;
import unnamed.EmptyHook;
import unnamed.ItemCatalogPanel;
import unnamed.VlanEntry;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.Attributes2;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;

public final class VlanTableComponent extends LifecycleComponent
    implements TableProvider {

	public VlanTableComponent(final Descriptor descriptor, final ItemCatalogPanel model) {
		super(descriptor);

		// Both casts throw ClassCastException unless the catalog also implements ConnectionHandler
		// and ActivityReporter.
		this.model = model;
		listenTo((ConnectionHandler) this.model);
		addChild((ActivityReporter) this.model);
	}

	protected final void onInit() {
		clearRegistrations();
	}

	private void clearRegistrations() {
		ItemCatalogPanel queryingClient = model;
		// When onOk is false, the current table is kept as it is.
		if (queryingClient.onOk()) {
			ComponentTable table = ModelFactory.create(
			    new ComponentTableAccessor(this)
			);

			table.reset();
			table.addColumn("Channel", false, null);
			table.addColumn("VLAN Membership", true, new EmptyHook());

			table.beginUpdate();
			// Each row is an empty array sized to the column count; the catalog gives only the
			// number of rows.
			for (int i = 0; i < model.getItems2(); i++) {
				Object[] row = new Object[table.getTableModel().getColumnCount()];
				table.addRow(row);
			}
			table.endUpdate();
			table.getSelectionModel().addListSelectionListener(
			    new VlanComponentSelectionListener(this, table));
			// The row selected in the old view is reapplied to the new table; the view field is
			// replaced only after this, so a rebuild keeps the user's place.
			table.selectRow(view.getSelectedRow());
			table.getSelectionModel().setSelectionMode(
			    ListSelectionModel.SINGLE_SELECTION);
			// If the carried-over index selects nothing, such as -1 from an old view with no
			// selection, the first row is selected.
			ensureSelection(table);
			view = table;
		}
	}

	private static void ensureSelection(final ComponentTable table) {
		if (table.getSelectedRow() < 0) {
			table.selectRow(0);
		}
	}

	public final TableModel getComboBoxModel() {
		return view.getTableModel();
	}

	public final ListSelectionModel getItems2() {
		return view.getSelectionModel();
	}

	public final boolean isRowSelected(final int row) {
		return view.isRowSelected(row);
	}

	public final Value getRow(final int row) {
		return view.getRow(row);
	}

	private Object getCellValue(final int row, final int column) {
		VlanEntry mb = model.getItem(
		    "C" + String.valueOf(row + 1)
		);

		// Column 0 falls back to the key itself, such as C3 for row 2, when reading the label
		// throws; column 1 shows ERROR! when reading the VLAN value throws.
		switch (column) {
		case 0:
			try {
				return mb.getLabel();
			} catch (Exception e) {
				return "C" + String.valueOf(row + 1);
			}
		case 1:
			try {
				return mb.getVlanNode().getCurrentString();
			} catch (Exception e1) {
				return "ERROR!";
			}
		default:
			assert false;
			break;
		}
		return null;
	}

	protected final void onEvent(final Attributes2 event) {
		// Only events from the catalog rebuild the table; every event, from any source, fires a
		// change.
		if (event.getSource() == model) {
			clearRegistrations();
		}
		fireChanged();
	}

	/**
	 * Static helpers open the private selection and cell-reading logic to other classes in this
	 * package, taking the component as an argument.
	 */
	static void selectRowAndFire(final VlanTableComponent owner, final ComponentTable table) {
		ensureSelection(table);
		owner.fireChanged();
	}

	static Object componentCellValue(final VlanTableComponent owner, final int row, final int column) {
		return owner.getCellValue(row, column);
	}

	static void setVlanNameAt(final VlanTableComponent owner, final Object o, final int row, final int column) {
		switch (column) {
		case 1:
			String name = (String) o;
			VlanEntry mb = owner.model.getItem(
			    "C" + String.valueOf(row + 1)
			);
			mb.getVlanNode().setValue(name);
			return;
		default:
			assert false;
			return;
		}
	}

	static boolean isVlanCellEditable(final VlanTableComponent owner, final int row, final int column) {
		if (column == 1) {
			return true;
		}
		return false;
	}

	/**
	 * The field starts as an empty table on the same accessor, so the first rebuild's selectRow
	 * and the getters have a table before onInit runs.
	 */
	private ComponentTable view =
	    ModelFactory.create(new ComponentTableAccessor(this));

	final ItemCatalogPanel model;
}
