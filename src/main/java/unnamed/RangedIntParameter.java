/*
 * Integer parameter held in an ObservedValue and kept within an inclusive minimum and maximum.
 * setValue(int) sets the value and throws IllegalArgumentException when it is out of range.
 * setValue(BaseObject) takes an IntegerValue whose key must match and stores it as an override,
 * but on a bad value reverts and throws a ValidationError instead. getValue(SlotContext) wraps the
 * current value back into an IntegerValue under the same key and number, and listeners and the
 * silent flag go straight to the ObservedValue.
 */
package unnamed;

public final class RangedIntParameter implements ValueBinding, ExtendedMarker
{
    private final String name;
    private final ObservedValue value;
    private final ProfileKey key;
    private final DottedNumber number;
    private final int minimum;
    private final int maximum;
    
    public RangedIntParameter(String name, ProfileKey key, DottedNumber number)
    {
        this(name, key, number, 0);
    }
    
    /**
     * Like the three-argument form, then marks the value silent.
     */
    public RangedIntParameter(String name, ProfileKey key, DottedNumber number, boolean z)
    {
        this(name, key, number, 0);
        setSilent(true);
    }
    
    /**
     * Accepts every int, since the range spans Integer.MIN_VALUE to Integer.MAX_VALUE.
     */
    public RangedIntParameter(String name, ProfileKey key, DottedNumber number, int defaultValue)
    {
        this(name, key, number, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }
    
    public RangedIntParameter(String name, ProfileKey key, DottedNumber number, int defaultValue, int minimum, int maximum)
    {
        // key must be non-null; incoming BaseObjects are checked against it and outgoing
        // IntegerValues are built with it.
        assert key != null;
        this.name = name;
        this.key = key;
        this.number = number;
        this.minimum = minimum;
        this.maximum = maximum;
        value = new ObservedValue(this, Integer.class, new Integer(defaultValue));
    }
    
    public final void setValue(BaseObject object) throws wmt.common.framework.ValidationError
    {
        assert object.getDefinition().equals(key);
        int newValue = ((IntegerValue) object).getValue();
        // The observed value is reverted before the error is built, so the detail carries the
        // name, the rejected value and the current value after the revert.
        if(!isInRange(newValue))
        {
            value.revert();
            String paramName = name;
            String s = Integer.toString(newValue);
            RangedIntParameter self = this;
            wmt.common.framework.ErrorDetail result = wmt.common.framework.ErrorDetail.create(paramName, s, Integer.toString(getCurrentInt()));
            throw new wmt.common.framework.ValidationError("Out of range", result);
        } else
        {
            // Accepted values are stored as an override, unlike setValue(int), which sets the
            // value itself.
            value.setOverride(new Integer(newValue));
            return;
        }
    }
    
    private boolean isInRange(int i)
    {
        // Both bounds are inclusive: with 0 and 10, both 0 and 10 pass and 11 fails.
        if(i < minimum || i > maximum)
        {
            return false;
        } else
        {
            return true;
        }
    }
    
    public final BaseObject getValue(SlotContext context)
    {
        IntegerValue integerValue;
        (integerValue = new IntegerValue(context, key, number)).setValue(getCurrentInt());
        return integerValue;
    }
    
    public final String getDescription()
    {
        return name;
    }
    
    public final void addItem(StateChangeListener listener)
    {
        value.addListener(listener);
    }
    
    public final void removeItem(StateChangeListener listener)
    {
        value.removeListener(listener);
    }
    
    public final int getCurrentInt()
    {
        return (Integer) value.getValue();
    }
    
    /**
     * Reads the stored bits as unsigned, so -1 gives 4294967295.
     */
    public final long getUnsignedValue()
    {
        int current;
        return ((current = getCurrentInt()) & 0xffffffffL);
    }
    
    public final void setValue(int i)
    {
        if(!isInRange(i))
        {
            // The rejected value is also printed to standard output before the exception is
            // thrown.
            System.out.println(new StringBuffer().append("bad ").append(i).toString());
            throw new IllegalArgumentException(new StringBuffer().append("Expected range: ").append(minimum).append("-").append(maximum).append(" got: ").append(i).toString());
        } else
        {
            value.setValue(new Integer(i));
            return;
        }
    }
    
    public final int getDefaultValue()
    {
        return (Integer) value.getDefaultValue();
    }
    
    public final void setDefaultValue(int i)
    {
        value.setDefaultValue(new Integer(i));
    }
    
    public final void setSilent(boolean z)
    {
        value.setSilent(z);
    }
    
    public final boolean isSilent()
    {
        return value.isSilent();
    }
    
    /**
     * Commits any change the observed value is still holding as pending.
     */
    public final void refresh()
    {
        value.commitPending();
    }
    
    public final String getName4()
    {
        return Integer.toString(getCurrentInt());
    }
    
    public final Object getValue()
    {
        return new Integer(getCurrentInt());
    }
    
    /**
     * object must be an Integer; it gets the same range check as setValue(int).
     */
    public final void setValue(Object object)
    {
        setValue(((Integer) object).intValue());
    }
    
    public final String toString()
    {
        return new StringBuffer().append(name).append("[").append(number).append("]=").append(value.getValue()).toString();
    }

    public final void reset(int i)
    {
        value.setOverride(new Integer(0));
    }
}
