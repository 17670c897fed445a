/*
 * Exposes one row of a DataTable, picked by the number an index value holds, as a single-value
 * property holder that also acts as a one-row, one-column table. Reads and writes go to the row
 * the index names at call time. Listener callbacks are registered on both the table and the index,
 * and activity, readiness and validation results combine the two.
 */
package unnamed;

public final class IndexedSlot implements PropertyHolder
{
	private final DataTable store;
	private final ArrayValue index;

	private IndexedSlot(DataTable store, ArrayValue index)
	{
		if (store == null)
		{
			assert false;
		}
		this.store = store;
		this.index = index;
	}

	public IndexedSlot(DataTable store, int fixedIndex)
	{
		// The fixed row number is wrapped in a constant index value, so the slot follows that one
		// row.
		this(store, new ConstantValue(new BigNumber(
			fixedIndex)));
	}
	
	public final Object getProperty(Source property)
	{
		return store.getValueAt(((BigNumber)index.getValues())
			.intValue(), property);
	}

	public final boolean trySetProperty(
		Source property, Object value)
	{
		return store.setValueAt(((BigNumber)index.getValues())
			.intValue(), property, value);
	}

	public final ArrayValue getModel()
	{
		return this.index;
	}

	public final void onAdded(Callback2 callback)
	{
		this.store.onAdded(callback);
		this.index.onAdded(callback);
	}

	public final void onRemoved(Callback2 callback)
	{
		this.store.onRemoved(callback);
		this.index.onRemoved(callback);
	}

	public final void onChanged(Callback2 callback)
	{
		this.store.onChanged(callback);
		this.index.onChanged(callback);
	}

	public final boolean isActive()
	{
		if (this.store.isActive() && this.index.isActive())
		{
			return true;
		}
		return false;
	}

	public final boolean isActive4()
	{
		if (this.store.isActive4() && this.index.isActive4())
		{
			return true;
		}
		return false;
	}

	/**
	 * Ready when either part is ready; false only when neither is.
	 */
	public final boolean isReady()
	{
		if (!this.store.isReady() 
			&& !this.index.isReady())
		{
			return false;
		}
		return true;
	}

	public final ValidationErrors getSnapshot()
	{
		return this.store.getSnapshot().merge(
			this.index.getSnapshot());				
	}

	public final String getLabel()
	{
		return null;
	}

	public final Object[] getChildren()
	{
		return new ElementListener[] { this.index, this.store };
	}

	/**
	 * Only position 0 exists: past the assertion the given number is ignored and the slot's own
	 * row is used.
	 */
	public final Object getValueAt(int fixedIndex, Source property)
	{
		if (fixedIndex != 0)
		{
			assert false;
		}
		return getProperty(property);
	}

	public final boolean setValueAt(int fixedIndex, Source property, 
		Object value)
	{
		if (fixedIndex != 0)
		{
			assert false;
		}
		return trySetProperty(property, value);
	}

	public final void clear()
	{
		assert false;
	}

	public final void removeRow(int i)
	{
		assert false;
	}

	public final int getRowCount()
	{
		return 1;
	}

	public final int getColumnCount()
	{
		return 1;
	}
}
