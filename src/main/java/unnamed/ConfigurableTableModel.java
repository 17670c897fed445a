package unnamed;

/**
 * A configurable {@link AbstractDataTableModel}. The table can be configured with {@link #setRowCount} and {@link #setColumnCount}.
 */
public abstract class ConfigurableTableModel
    extends AbstractDataTableModel
{

    private int rowCount = 0;
    private int columnCount = 0;


    public int getRowCount()
    {
        return rowCount;
    }

    /**
     * Only stores the count. No table-structure event is fired, so listeners must be told
     * separately after a resize.
     */
    public final void setRowCount(int i)
    {
        if(i != rowCount)
        {
            rowCount = i;
        }
    }

    public int getColumnCount()
    {
        return columnCount;
    }

    public final void setColumnCount(int i)
    {
        if(i != columnCount)
        {
            columnCount = i;
        }
    }

    /**
     * Reports a change for row 0 of the given column only.
     */
    public final void updateCell(int j)
    {
        fireTableCellUpdated(0, j);
    }

}
