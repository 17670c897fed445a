package unnamed;

import javax.swing.table.TableModel;

/**
 * A table model that also keeps track of the index of one selected item.
 */
public interface ReportTableModel extends TableModel
{
    /**
     * Return index of selected item.
     */
    public int getSelectedIndex();

    /**
     * Return true if an item is selected.
     */
    public boolean hasSelection();

    /**
     * Select the item at the given index.
     */
    public void setSelectedIndex(final int index);
}
