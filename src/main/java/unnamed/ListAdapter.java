/*
 * Wraps a DataTable and one Source used as the column key, so that index reads, writes and
 * removals address that column's rows. Readiness, snapshots and added, removed and changed
 * listeners all go straight to the table.
 */
package unnamed;

/**
 * Presents the values that a table holds for one source as a list.
 */
@SuppressWarnings({"VariableMayBeRenamedToMatchMethod","MethodMayBeStatic"})
public final class ListAdapter implements IndexedStore, PropertyNotifier
{
    private final DataTable list;
    private final Source renderer;

    public ListAdapter(final DataTable list, final Source renderer)
    {
    	this.renderer = renderer;
        this.list = list;
    }

	@Override
	public final Object getAt(final int row)
	{
        // Only the upper bound is checked here: a row at or past getRowCount() throws
        // IndexOutOfBoundsException before the table is read.
        if(row >= list.getRowCount())
        {
            throw new IndexOutOfBoundsException();
        }
        // Reads the cell in the given row under this adapter's source.
        return list.getValueAt(row,renderer);
    }

	@Override
	public final boolean setAt(final int row, final Object value)
	{
		return list.setValueAt(row,this.renderer,value);
	}

	@Override
	public final void add(final Object value)
	{
        list.clear();
        list.setValueAt(list.getRowCount()-1,this.renderer,value);
    }

	@Override
	public final void removeAt(final int row)
	{
		this.list.removeRow(row);
	}

	@Override
    public final int entryCount()
    {
        return this.list.getRowCount();
    }

	// Counts the table's columns, not its rows as entryCount does.
	public int capacity()
	{
		return this.list.getColumnCount();
	}

	public final String toString()
	{
		return getClass().getName()+": "+list;
	}

	@Override
	public boolean isReady()
	{
		return list.isReady();
	}

	@Override
	public ValidationErrors getSnapshot()
	{
		return list.getSnapshot();
	}

	@Override
	public void onAdded( Callback2 pc )
	{
		list.onAdded( pc );
	}

	@Override
	public void onRemoved( Callback2 pc )
	{
		list.onRemoved( pc );
	}

	@Override
	public void onChanged( Callback2 pc )
	{
		list.onChanged( pc );
	}

	@Override
	public boolean isActive()
	{
		return list.isActive();
	}

	@Override
	public boolean isActive4()
	{
		return list.isActive4();
	}

	@Override
	public String getLabel()
	{
		// The label is the source's string form, so adapters on equal sources show the same label.
		return renderer.toString();
	}

    @Override
    public Object[] getChildren()
    {
        // The wrapped table is the only child.
        return new Object[]{list};
    }
}
