/*
 * Presents one column of a shared property store as a list addressed by row, and passes every
 * notifier, readiness and validation call on to the store. The column is the config's definition.
 * A read-only flag, taken from the config target's enabled state, decides isActive5.
 */
package unnamed;

public final class ReadOnlyList 
    implements 
        RadioLink, PropertyNotifier, IndexedStore
{
	private final SharedPropertyStore store;
	private final ProfileKey type;
    private boolean readOnly;

	public ReadOnlyList(VlanPortConfig config, 
        UpdateQueue queue, wmt.common.framework.ConnectionManager manager)
	{
		// The config's instance must have 0 as its first part; this is checked only when
		// assertions are on.
		assert config.getInstance()
            .getPartValue(0) == 0;
        this.readOnly = config.getTarget().isEnabled();
        // Builds its own store from the config's operation; the other constructor shares a store
        // it is given.
        this.store = new SharedPropertyStore(
            config.createOp(), queue, manager);
		this.type = config.getDefinition();		
	}

	public ReadOnlyList(VlanPortConfig config, 
		SharedPropertyStore table)
	{
        assert config.getInstance()
            .getPartValue(0) == 0;
		this.readOnly = config.getTarget()
            .isEnabled();
        this.store = table;
        this.type = config.getDefinition();
	}

	public final Object getAt(int index)
	{
		// Only the upper bound is checked here; negative rows go to the store.
		if (index >= this.store.getRowCount()) 
		{
			throw new IndexOutOfBoundsException();
		} 
		return this.store.getValueAt(index, this.type);
	}

	public final boolean setAt(int index, Object vlanID)
	{
		return this.store.setValueAt(index, 
			this.type, vlanID);
	}
	
	public final void add(Object item)
	{
		// Clears the store, then writes the item at the row index the store reports as last after
		// clearing.
		this.store.clear();
		this.store.setValueAt(
		    this.store.getRowCount() - 1, 
			this.type, item);
	}

	public final void removeAt(int index)
	{
		this.store.removeRow(index);
	}	

	public final int entryCount()
	{
		return this.store.getRowCount();
	}

	public final int capacity()
	{
		return this.store.getColumnCount();
	}

	public final String toString()
	{
		return new StringBuffer().append(StringUtils.getSimpleClassName(
		    this)).append(": ").append(
            this.store).toString();
	}

	public final Togglable getModel()
	{
		return this.store.getModel();
	}

	public final boolean isReady()
	{
		return this.store.isReady();
	}

	public final ValidationErrors getSnapshot()
	{
		return this.store.getSnapshot();
	}

	public final void setHandler(EventScheduler handler)
	{
		this.store.setHandler(handler);
	}

	public final void start()
	{
		this.store.start();
	}

	public final void onAdded(Callback2 listener)
	{
		this.store.onAdded(listener);
	}

	public final void onRemoved(Callback2 listener)
	{
		this.store.onRemoved(listener);		
	}

	public final void onChanged(Callback2 listener)
	{
		this.store.onChanged(listener);
	}

	public void addListener(Callback2 listener)
	{
		this.store.addListener(listener);
	}

	public final boolean isActive5()
	{
		// True exactly when the config target was not enabled at construction.
		if (!this.readOnly) 
		{
			return true;
		}
		return false;
	}

	public final boolean isActive()
	{
		return this.store.isActive();
	}

	public final boolean isActive4()
	{
		return this.store.isActive4();
	}

	public final SharedPropertyStore getBackingModel()
	{
		return this.store;
	}

	public final void handle(String targetId)
	{
		this.store.handle(targetId);
	}

	public final String getLabel()
	{
		// The label is the column definition's name.
		return this.type.getName();
	}

	public final Object[] getChildren()
	{
		return new Object[] { this.store };
	}
}
