/*
 * Builds a panel with a table in the centre and, below it, a row holding another panel's component
 * plus Select All and Fill Selection buttons. The table is limited to one contiguous row
 * selection, and the fill button is enabled only while that selection spans more than one row.
 * fillRowsFromFirstSelected reads each column of the lowest selected row and writes it into the
 * editable cells of the following rows.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

public final class FillSelectionPanel {
	final TableModel tableModel;
	final ListSelectionModel selectionModel;
	final DataTablePanel bookMonthPanel;
	private final ToggleablePanel panel = new ToggleablePanel(
			new BorderLayout());
	private final MnemonicAllocator shortcuts = new MnemonicAllocator();

	public FillSelectionPanel(DataTablePanel bookMonthPanel,
			SetDefaultPanel setDefaultPanel) {
		this.bookMonthPanel = bookMonthPanel;
		tableModel = this.bookMonthPanel.getTable().getModel();

		selectionModel = this.bookMonthPanel.getTable().getSelectionModel();
		selectionModel.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);

		final ToggleablePanel additionPanel = new ToggleablePanel(
				new FlowLayout());
		additionPanel.add(setDefaultPanel.getComponent());

		final JButton selectAll = new JButton(Messages.getText("SELECT_ALL"));
		selectAll.setName("selectAll");
		shortcuts.assignButtonMnemonic(selectAll, 'A');
		selectAll.setToolTipText(Messages.getText("SELECT_ALL_TOOLTIP"));
		selectAll.addActionListener(new SelectAllListener(this));
		additionPanel.add(selectAll);

		final JButton button = new JButton(Messages.getText("FILL_SELECTION"));
		button.setName("fillSelection");
		button.setIcon(Icons.autofillIcon.loadIcon(this, false));		
		shortcuts.assignButtonMnemonic(button, 'S');
		button.setToolTipText(Messages.getText("FILL_SELECTION_TOOLTIP"));
		button.addActionListener(new FillSelectionButtonListener(this));
		selectionModel.addListSelectionListener(new ButtonSelectionListener(this, button));
		// Sets the initial enabled state before any selection event arrives.
		updateFillEnabled(button);

		additionPanel.add(button);

		panel.add(bookMonthPanel.getComponent(), BorderLayout.CENTER);
		panel.add(additionPanel, BorderLayout.SOUTH);
	}

	/**
	 * An empty selection reports -1 for both ends and a single row gives equal ends, so both leave
	 * the button disabled.
	 */
	final void updateFillEnabled(final JButton button) {
		panel.setChildEnabled(button, selectionModel.getMinSelectionIndex()
				!= selectionModel.getMaxSelectionIndex());
	}
	
	public JComponent getComponent() {
		return panel;
	}

	// copies the values of the first selected row into the following rows up to lastRow
	static void fillRowsFromFirstSelected(FillSelectionPanel owner, int firstRow, int lastRow) {
		for (int column = 0; column < owner.tableModel.getColumnCount(); column++) {
			Object value = owner.tableModel.getValueAt(
					owner.selectionModel.getMinSelectionIndex(), column);
			// The copied value always comes from the selection's minimum row, whatever firstRow
			// is; the row at firstRow itself is never written.
			for (int row = firstRow + 1; row <= lastRow; row++) {
				if (owner.tableModel.isCellEditable(row, column)) {
					owner.tableModel.setValueAt(value, row, column);
				}
			}
		}
	}
}
