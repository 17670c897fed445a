/*
 * Presents two value sources as one array value through an observable holder, with only the
 * unit-rate source bound to an action on this object. Writes that the holder accepts are also
 * copied to the rate allocator's root value and followed by a new allocation. Every other call
 * delegates to the holder, except isReady, which always returns false.
 */
package unnamed;

final class FilteredSource
	implements ArrayValue
{
	private ObservableHolder filter;
	final RateAllocator owner;

	public FilteredSource( RateAllocator bandwidthManager, 
						   ArrayValue bandwidthSource, 
						   ArrayValue unitRateSource )
	{
		owner = bandwidthManager;
		filter = new ObservableHolder();
		filter.updateEntries(
			new ScopedPair(bandwidthSource, new NoOpAction()),
			new ScopedPair(unitRateSource, new ActionRunner(this)));
	}

	public final Object getValues()
	{
		return filter.getValues();
	}

	public final boolean setValues( Object values )
	{
		if (filter.setValues(values))
		{
			owner.root.setValues(values);
			RateAllocator.updateAllocation(owner);
			return true;
		}

		return false;
	}

	public final boolean isActive4()
	{
		return filter.isActive4();
	}

	public final boolean isReady()
	{
		return false;
	}

	public final ValidationErrors getSnapshot()
	{
		return filter.getSnapshot();
	}

	public final void onAdded(Callback2 observer)
	{
		filter.onAdded(observer);
	}

	public final void onRemoved(Callback2 observer)
	{
		filter.onRemoved(observer);
	}

	public final void onChanged(Callback2 action)
	{
		filter.onChanged(action);
	}

	public final boolean isActive()
	{
		return filter.isActive();
	}

	public final void refresh()
	{
		filter.clearValue();
	}
}
