/*
 * DataTable view that presents another table's rows in sorted order without copying them. Row
 * indexes are mapped through sortedIndices to the underlying rows for reads and writes, while row
 * and column counts and state come straight from the wrapped model. sortIndices does the sorting,
 * and fireSorted then notifies the callbacks registered through this view; clearing and removing
 * rows are refused.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;

public final class SortedTableModel implements DataTable
{
    final DataTable model;
	final ObservableHolder sorter;
	/**
	 * Null until the first sort, and while null rows pass through unchanged; after a sort, entry i
	 * holds the underlying row shown at position i.
	 */
	Integer[] sortedIndices;
	final Source sortKey;
	final Comparator comparator;
    
    public SortedTableModel(DataTable model, Source sortKey, Comparator comparator)
    {
        this.model = model;
		this.sortKey = sortKey;
		this.comparator = comparator;
		sorter = new ObservableHolder(model, new RefreshCallback(this));
    }
    
    public final Object getValueAt(int row, Source column)
    {
        return model.getValueAt(mapRow(row), column);
    }
    
    public final boolean setValueAt(int row, Source column, Object value)
    {
        return model.setValueAt(mapRow(row), column, value);
    }
    
    public final void clear()
    {
        throw new UnsupportedOperationException();
    }
    
    public final void removeRow(int row)
    {
        throw new UnsupportedOperationException();
    }
    
    public final int getRowCount()
    {
        return model.getRowCount();
    }
    
    public final int getColumnCount()
    {
        return model.getColumnCount();
    }
    
    public final boolean isActive4()
    {
        return model.isActive4();
    }
    
    public final boolean isReady()
    {
        return model.isReady();
    }
    
    public final ValidationErrors getSnapshot()
    {
        return model.getSnapshot();
    }
    
    public final void onAdded(Callback2 callback)
    {
        sorter.onAdded(callback);
    }
    
    public final void onRemoved(Callback2 callback)
    {
        sorter.onRemoved(callback);
    }
    
    public final void onChanged(Callback2 callback)
    {
        sorter.onChanged(callback);
    }
    
    public final boolean isActive()
    {
        return sorter.isActive();
    }
    
    // Maps a sorted row to the row of the underlying model
    private int mapRow(int row)
    {
        if(sortedIndices == null)
        {
            return row;
        } else
        {
            return sortedIndices[row].intValue();
        }
    }
    
    /**
     * Rebuilds the index array as 0 to n-1 for the row count at this moment and sorts it with
     * RowIndexComparator, so only the indexes move, never the rows.
     */
    static void sortIndices(SortedTableModel table, Source sortKey, Comparator comparator)
    {
        table.sortedIndices = new Integer[table.getRowCount()];
        for(int i = 0; i < table.sortedIndices.length; i++)
        {
            table.sortedIndices[i] = IntegerFactory.valueOf(i);
        }
        Arrays.sort(table.sortedIndices, new RowIndexComparator(table, comparator, sortKey));
    }
    
    static void fireSorted(SortedTableModel table)
    {
        table.sorter.fireChanged();
    }
}
