/*
 * ArrayValue that publishes, through an ObservableHolder, how far a BigNumber source has grown
 * since a stored base value. setSource hands the source and a TrackerRefreshCallback to the
 * holder. refresh and resync compute the difference only while connected, and a negative
 * difference rebases to the current value and clears primed. connect resyncs when nothing is held
 * yet and then marks the tracker active; disconnect only stops updates. Writes and isReady are
 * unsupported.
 */
package unnamed;

public final class ValueTracker implements ArrayValue
{
	private final ObservableHolder value = new ObservableHolder();
	private ArrayValue source;
	private BigNumber last;
	private Callback2 cb = new TrackerRefreshCallback(this);
	private boolean active;
	private boolean primed = true;

	public final void setSource(final ArrayValue source)
	{
		this.source = source;        
		value.setEntries(new ArrayValue[]{this.source}, cb);
	}

	final void refresh()
	{
		// Ignores refreshes while disconnected, so the held value freezes.
		if(!active) {
			return;
		}

		if (source.isActive4())
		{
			if (last == null)
			{
				last = (BigNumber)source.getValues();
			}

			applyDelta();
		}
		else
		{
			value.clearValue();
		}
	}

	public final void resync()
	{
		// firstup is true only after a rebase cleared primed; a change is then fired even when the
		// held value did not change.
		final boolean firstup = !primed;
		primed = true;

		if (active)
		{
			last = (BigNumber)source.getValues();
			final boolean changed = applyDelta();
			if (firstup && !changed)
			{
				value.fireChanged();
			}
		}
		else
		{
			last = null;
			value.clearValue();
			value.fireChanged();
		}
	}

	private boolean applyDelta()
	{
		BigNumber newv = (BigNumber)source.getValues();
		// With base 100 and source 130, the held value becomes 30.
		BigNumber dv = newv.subtract(last);

		// If the source drops, say from 130 to 20, the base becomes 20 and the held value 0.
		if(dv.compareTo(BigNumber.ZERO) < 0)
		{
			// on a negative difference, take the current value as the new base
			last = (BigNumber)source.getValues();
			newv = (BigNumber)source.getValues();
			dv = newv.subtract(last);
			primed = false;
		}
		return value.setValues(dv);
	}

	public final Object getValues()
	{
		return value.getValues();
	}

	public final boolean isActive4()
	{
		return value.isActive4();
	}

	public final boolean setValues(final Object value)
	{
		throw new UnsupportedOperationException();
	}

	public final boolean isReady()
	{
		throw new UnsupportedOperationException();
	}

	public final ValidationErrors getSnapshot()
	{
		return value.getSnapshot();
	}

	public final void onAdded(final Callback2 pc)
	{
		this.value.onAdded(pc);
	}

	public final void onRemoved(final Callback2 pc)
	{
		this.value.onRemoved(pc);
	}

	public final void onChanged(final Callback2 pc)
	{
		this.value.onChanged(pc);
	}

	public final boolean isActive()
	{
		return value.isActive();
	}

	public final void disconnect()
	{
		active = false;
	}

	public final void connect()
	{
		final boolean hv = hasValue();
		if(!hv)
		{
			// resync runs while active is still false, so it clears the base and value and fires a
			// change; the refresh below then takes the current source value as base, giving a
			// difference of 0.
			resync();
		}

		active = true;

		if(this.value.isActive() && source.isActive4())
		{
			refresh();
		}
	}

	public final boolean isFresh() {
		return primed;
	}

	public final String toString()
	{
		final Object obj = value.getValues();
		if (obj != null)
		{
			return obj.toString();
		}
		return null;
	}

	public final boolean hasValue()
	{
		if (value.getValues() != null)
		{
			return true;
		}
		return false;
	}

	public final boolean isActive9()
	{
		return active;
	}
}
