/*
 * Table that pairs an inner DataTable holding the rows with an ArrayValue holding the row count.
 * Cell reads and writes go to the inner table, while getRowCount reads the counter as a BigNumber.
 * Readiness checks need both parts to agree. Observer registration and snapshots go to an
 * ObservableHolder built over both parts. applyStoredValues fills rows with values taken from a
 * ValueSource3.
 */
package unnamed;

/**
 * A two part composed <link>unnamed.DataTable</link> of rows
 * and count.
 */
public final class CounterSequence implements DataTable, PropertyNotifier
{
	final DataTable inner;
	final ArrayValue counter;
	final ValueSource3 store;
	final ObservableHolder observers;
	
    public CounterSequence( final DataTable tab, final ArrayValue count )
    {
        // Without a store, an EmptyProvider supplies the values that applyStoredValues uses.
        this( tab, count, new EmptyProvider() );
    }
    
    public CounterSequence( final DataTable tab, final ArrayValue count, final ValueSource3 store )
    {
        this.store = store;
        this.inner = tab;
        this.counter = count;
        // The holder is given both the table and the count as listened elements, together with a
        // SaveTask bound to this instance.
        this.observers = new ObservableHolder(new ElementListener[] { tab, count }, new SaveTask( this ));
    }

    public final Object getValueAt( final int i, final Source e )
    {
        return inner.getValueAt( i, e );
    }

    public final boolean setValueAt( final int i, final Source e, final Object val )
    {
        return inner.setValueAt( i, e, val );
    }
    
    public final void clear()
    {
        counter.setValues( new BigNumber( getRowCount() + 1 ) );
    }

    public final void removeRow( final int i )
    {
        // The counter is lowered before the inner row is removed; for example a count of 5 becomes
        // 4.
        counter.setValues( new BigNumber( getRowCount() - 1 ) );
        inner.removeRow(i);
    }

    public final int getRowCount()
    {
        // The counter's value must be a BigNumber, or the cast throws ClassCastException.
        return ((BigNumber)counter.getValues()).intValue();
    }

	public final int getColumnCount()
	{
		return inner.getColumnCount();
	}

	public final boolean isActive4()
	{
        if (counter.isActive4()
            && inner.isActive4())
            return true;
        else
            return false;
	}

    public final boolean isReady()
    {
        if (counter.isReady()
            && inner.isReady())
            return true;
        else
            return false;
    }

	public final ValidationErrors getSnapshot()
	{
		return observers.getSnapshot();
	}

	public final void onAdded( final Callback2 callback )
	{
		observers.onAdded(callback);
	}

	public final void onRemoved( final Callback2 callback )
	{
		observers.onRemoved(callback);
	}

	public final void onChanged( final Callback2 callback )
	{
		observers.onChanged(callback);
	}

	public final boolean isActive()
	{
		return observers.isActive();
	}

	public final String getLabel()
	{
		return null;
	}

	public final Object[] getChildren()
	{
		return new StatusSource[] {counter, inner};
	}

	/**
	 * Writes the stored values into the rows from the counter value
	 * up to the count of the inner table.
	 */
	final void applyStoredValues()
	{
		// Does nothing unless both the table and the counter report isActive4.
		if (inner.isActive4() && counter.isActive4())
		{
			// The batch is closed in finally, so it ends even if a write throws.
			UpdateBatcher.beginBatch();
			try
			{
				// Rows from the counter's value up to the inner table's row count are filled; for
				// example a count of 3 with 5 inner rows writes rows 3 and 4. Null stored values
				// are skipped.
				final int start = ((BigNumber)counter.getValues()).intValue();
				final Source[] keys = store.getKeys();
				for (int i = start; i < inner.getRowCount(); i++)
				{
					for (int j = 0; j < keys.length; j++)
					{
						final Source key = keys[j];
						final Object value = store.getValue( key );
						if (value != null)
							inner.setValueAt( i, key, value );
					}
				}
			}
			finally
			{
				UpdateBatcher.endBatch();
			}
		}
	}
}
