/*
 * Shows an indexed store in a single-column, headerless, single-selection table with a title above
 * and Add and Remove buttons below. setModel() hands the store to the list table model and binds a
 * refresh callback to it. refreshState() recomputes the selection, the button and table enablement
 * and the table content from the store. removeSelectedRow() deletes the selected entry and selects
 * the row that moves into its place. setModel() must come before refreshState() or
 * removeSelectedRow(), since both read model.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellEditor;

/**
 * This class shows a list model in a single column table with Add and Remove
 * buttons.
 */
public final class TablePanel
{
    final JTable table;
    final UserChangePanel tableController;
    final JButton addButton;
    final JButton removeButton;

    private final ToggleablePanel panel;
    final ListTableModel tableModel;
    private final JLabel titleLabel;

    IndexedStore model;
    ToggleablePanel buttonPanel;
    private ComponentBinder bindings;

    public TablePanel(Object newElement, String  title, String tooltip)
    {
        table = new JTable();
        tableController = new UserChangePanel(table);
        addButton = new JButton("Add");
        removeButton = new JButton("Remove");
        panel = new ToggleablePanel(new BorderLayout(6, 6));
        tableModel = new ListTableModel();
        titleLabel = new JLabel();
        bindings = new ComponentBinder();

        // ------------ table ----------------------

        table.setModel(tableModel);
        table.setTableHeader(null);

        final ListSelectionModel selectionModel = table.getSelectionModel();

        // Single selection lets removeSelectedRow treat the minimum selection index as the one
        // selected row.
        selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        selectionModel.addListSelectionListener(new SelectionChangeListener(this));

        table.setDefaultRenderer(Object.class, new EnabledCellRenderer(this));
        setCellEditor(new FormattedCellEditor());

        // set names

        table.setName("list");
        addButton.setName("addButton");
        removeButton.setName("removeButton");

        // ------------ add & delete button ----------------------

        addButton.addActionListener(new AddItemListener(this, newElement));
        removeButton.addActionListener(new RemoveRowActionListener(this));

        buttonPanel = new ToggleablePanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(addButton);
        buttonPanel.add(removeButton);

        //------------ add it all together ---------------------

        table.setBorder(
            BorderFactory.createEtchedBorder(ColorPalette.getColor("SecondaryFour"), ColorPalette.getColor("SecondaryOne"))
        );

        titleLabel.setText(title);
        panel.setToolTipText(tooltip);

        panel.add(titleLabel, BorderLayout.NORTH);
        panel.add(tableController.getPanel(), BorderLayout.CENTER);
        panel.add(buttonPanel, BorderLayout.SOUTH);

        // Starts disabled; the table and buttons become usable once refreshState finds the model
        // active.
        setActive(false);
    }

    /**
     * Sets the Mnemonics for all Buttons which qualify for one
     */
    public void addActions(MnemonicAllocator preferredMnemonics)
    {
        preferredMnemonics.assignButtonMnemonic(addButton, -1);
        preferredMnemonics.assignButtonMnemonic(removeButton, -1);
    }

    final void stopEditing()
    {
        if (table.isEditing())
        {
            // Commits any pending cell edit so the model receives it before rows change.
            table.getCellEditor().stopCellEditing();
        }
    }

    /**
     * Selects the first row, if there are rows and nothing is selected.
     */
    final void selectFirstRow()
    {
        // An existing selection is left alone, so a refresh doesn't move the user's choice.
        if (!table.getSelectionModel().isSelectionEmpty())
        {
            return;
        }

        if (tableModel.getRowCount() > 0)
        {
            table.getSelectionModel().setSelectionInterval(0, 0);
        }
    }

    public JComponent getComponent()
    {
        return panel;
    }

    public void setModel(IndexedStore newModel)
    {
        this.model = newModel;
        // The panel and the table model share the same store; a new store replaces the table data.
        tableModel.setData(model);

        // add refresh Task

        bindings.bind(newModel, panel, new TablePanelRefreshCallback(this));
    }

    final void setActive(boolean enable)
    {
        // The table area and the button panel are enabled or disabled as whole children of the
        // outer panel, and the table's opacity follows the same flag.
        panel.setChildEnabled(tableController.getPanel(), enable);
        panel.setChildEnabled(buttonPanel, enable);

        table.setOpaque(enable);
    }

    public void setCellEditor(TableCellEditor editor)
    {
        table.setDefaultEditor(Object.class, editor);
    }

    public void setEnabled(boolean newValue)
    {
        panel.setEnabled(newValue);
    }

    /**
     * Removes the selected row from the model and selects the row that takes
     * its place.
     */
    final void removeSelectedRow()
    {
        // Editing is stopped first so the editor is not left on a removed row.
        stopEditing();

        final int selectedIndex = table.getSelectionModel().getMinSelectionIndex();

        model.removeAt(selectedIndex);

        final int rowCount = table.getModel().getRowCount();

        if (rowCount > 0)
        {
            // Keeping the index moves the selection to the row that took its place; e.g. removing
            // row 4 of 5 leaves 4 rows, so index 3 is selected.
            final int newIndex = Math.min(selectedIndex, rowCount - 1);

            table.getSelectionModel().setSelectionInterval(newIndex, newIndex);
        }
        else
        {
            // With the last row gone there is nothing to select.
            table.getSelectionModel().clearSelection();
        }
    }

    /**
     * Updates selection, buttons and table content from the model.
     */
    final void refreshState()
    {
        selectFirstRow();
        // Add needs an active model below capacity, e.g. 3 entries of 4; Remove needs an active
        // model with at least one entry.
        buttonPanel.setChildEnabled(addButton, model.isActive4() && (model.entryCount() < model.capacity()));
        buttonPanel.setChildEnabled(removeButton, model.isActive4() && (model.entryCount() > 0));
        // Table usability follows isActive4, while the controller's enabled state follows isReady
        // separately.
        setActive(model.isActive4());
        tableController.setEnabledState(model.isReady());
        // Table listeners are told last, after selection and enablement are set.
        tableModel.notifyListeners();
    }
}
