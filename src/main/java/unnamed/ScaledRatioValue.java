/*
 * Derived, read-only value that gives the rate of change of one input per change of another.
 * updateRatio reads both inputs. When the second input has moved, it stores firstDelta /
 * secondDelta in the combined holder and keeps the current readings as baselines for the next
 * call. Listeners registered on this value live in the combined holder, and the first one also
 * hooks changeListener onto the reference source.
 */
package unnamed;

public final class ScaledRatioValue
    implements ArrayValue, PropertyNotifier
{

    public ScaledRatioValue(ArrayValue numerator, ArrayValue denominator, ElementListener reference)
    {
        changeListener = new HiRefreshTask(this);
        first = numerator;
        second = denominator;
        source = reference;
        combined = new ObservableHolder(
            new ElementListener[] {
        		numerator, denominator
            }, new NoOpAction());
    }

    final void resetSamples()
    {
        lastFirst = null; 
        lastSecond = null;
        combined.clearValue();
    }

    public final Object getValues()
    {
    	return combined.getValues();
    }

    public final boolean isActive4()
    {
    	return combined.isActive4();
    }

    public final boolean setValues(Object value)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * combined is inactive only before its first listener arrives, so changeListener is registered
     * on the source once, before that listener is added.
     */
    public final void onAdded(Callback2 l)
    {
        if(!combined.isActive())
        	source.onAdded(changeListener);
        combined.onAdded(l);
    }

    public final void onRemoved(Callback2 l)
    {
        if(!combined.isActive())
            source.onRemoved(changeListener);
        combined.onRemoved(l);
    }

    public final void onChanged(Callback2 l)
    {
    	combined.onChanged(l);
        // onChanged removes the listener; when none is left, the value unhooks from the reference
        // and clears old samples, so the next ratio uses fresh baselines.
        if(!combined.isActive())
        {
        	source.onChanged(changeListener);
            resetSamples();
        }
    }

    public final boolean isActive()
    {
        return combined.isActive();
    }
    
	/**
	 * Always reports not ready, whatever the state of the inputs.
	 */
	public final boolean isReady() {
		return false;
	}

    public final ValidationErrors getSnapshot()
    {
        return combined.getSnapshot();
    }

    public final String getLabel()
    {
        return null;
    }

    /**
     * Builds a new array of the two inputs on each call; the reference source is not included.
     */
    public final Object[] getChildren()
    {
        return new ElementListener[] {
            first, second
        };
    }

    // Publishes the change of the first input divided by the change of the second
    // since the previous sample; resets the samples when an input is inactive.
    static void updateRatio(ScaledRatioValue value)
    {
        if(value.first.isActive4() && value.second.isActive4())
        {
            BigNumber currentSecond = (BigNumber)value.second.getValues();
            // When the second input repeats its last reading, nothing is computed and the
            // baselines stay as they were.
            if(!currentSecond.equals(value.lastSecond))
            {
                BigNumber currentFirst = (BigNumber)value.first.getValues();
                // The first sample after a reset only records baselines. Example: with baselines
                // 100 and 10 and new readings 160 and 13, the deltas are 60 and 3, and the
                // published value is 60 / 3 = 20.
                if(value.lastFirst != null && value.lastSecond != null)
                {
                    BigNumber secondDelta = currentSecond.subtract(value.lastSecond);
                    BigNumber firstDelta = currentFirst.subtract(value.lastFirst);
                    value.combined.setValues(firstDelta.divide(secondDelta));
                }
                value.lastFirst = currentFirst;
                value.lastSecond = currentSecond;
                return;
            }
        } else
        {
            value.resetSamples();
        }
    }

    final  ArrayValue first;
    final  ArrayValue second;
    BigNumber lastFirst;
    BigNumber lastSecond;
    final ObservableHolder combined;
    private final ElementListener source;
    private final Callback2 changeListener;
}
