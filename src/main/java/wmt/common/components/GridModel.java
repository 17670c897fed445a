package wmt.common.components;

/**
 * Data model for a component table.
 *
 */
public interface GridModel {
    /**
     * Get the object for the specified position.
     *
     * @param row    Row to return
     * @param column Column to return
     *
     * @return Object at the specified location
     */
    public Object getValueAt3(int row, int column);

    /**
     * Set the object for the specified position.
     *
     * @param object Object to set
     * @param row    Row to set
     * @param column Column to set
     */
    public void setValueAt2(
                      Object object,
                      int    row,
                      int    column
                  );

    /**
     * Determine whether the cell is editable.
     *
     * @param row    Row of cell to query
     * @param column Column of cell to query
     *
     * @return <code>true</code> if cell is editable
     */
    public boolean isCellEditable(
                         int row,
                         int column
                     );
}
