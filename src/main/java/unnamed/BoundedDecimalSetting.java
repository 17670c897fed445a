/*
 * Holds one decimal setting, snapped to an optional step and a fixed scale and kept within
 * optional inclusive bounds. It is exchanged with the device as an integer scaled by 10^scale. The
 * value lives in an ObservedValue whose listeners hear value changes, while this class's own list
 * hears bound changes; addItem registers a listener with both. Device writes enter through
 * setValue(BaseObject), local writes through setValue(BigDecimal), and getValue(SlotContext) turns
 * the value back into an IntegerValue.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BoundedDecimalSetting
  implements ValueBinding
{
    private final ObservedValue value;
    private final String name;
    private final ProfileKey key;
    private final DottedNumber dottedNumber;
    private final int scale;
    private BigDecimal minimum;
    private BigDecimal maximum;
    private BigDecimal step;
    private List listeners;
    private static boolean assertionsDisabled = !BoundedDecimalSetting.class.desiredAssertionStatus();


    /**
     * Scale is fixed at 1 and step, minimum and maximum are null, so the value is only rounded to
     * one decimal and is never out of range.
     */
    public BoundedDecimalSetting(String name, ProfileKey key, DottedNumber dottedNumber, int i, BigDecimal bigdecimal)
    {
        this(name, key, dottedNumber, 1, bigdecimal, null, null, null);
    }

    public BoundedDecimalSetting(String name, ProfileKey key, DottedNumber dottedNumber, int scale, BigDecimal value, BigDecimal step, BigDecimal minVal, BigDecimal maxVal)
    {
        // The list must exist before setMinimum and setMaximum run, because a changed bound
        // notifies it. Step is also set first, because both bounds are rounded with it.
        listeners = new ArrayList();
        this.name = name;
        this.key = key;
        this.dottedNumber = dottedNumber;
        this.scale = scale;
        this.step = step;
        setMinimum(minVal);
        setMaximum(maxVal);
        this.value = new ObservedValue(this, BigDecimal.class, roundToStep(value, 4));
    }

    public final void setValue(BaseObject command)
        throws wmt.common.framework.ValidationError
    {
        if(!assertionsDisabled && !command.getDefinition().equals(key))
        {
            throw new AssertionError();
        }
        // The device integer is the unscaled value, so with scale 2 a reading of 125 becomes 1.25.
        // No step rounding is applied here.
        BigDecimal decimal = new BigDecimal(BigInteger.valueOf(((IntegerValue)command).getValue()), scale);
        if(!isInRange(decimal))
        {
            // An out-of-range write restores the default if that default is in range; otherwise it
            // clamps to the violated bound. The ValidationError is thrown in either case, carrying
            // the name, the rejected value and the value now held.
            if(isInRange((BigDecimal)value.getDefaultValue()))
            {
                value.revert();
            } else
            if(decimal.compareTo(minimum) < 0)
            {
                value.setValue(minimum);
            } else
            {
                value.setValue(maximum);
            }
            String settingName = name;
            String formatted = createFormat().format(decimal);
            wmt.common.framework.ErrorDetail arguments = wmt.common.framework.ErrorDetail.create(settingName, formatted, getCurrentDecimal().toString());
            throw new wmt.common.framework.ValidationError("Out of range", arguments);
        } else
        {
            value.setOverride(decimal);
            return;
        }
    }

    private boolean isInRange(BigDecimal bigdecimal)
    {
        // A null bound leaves that side open, and both bounds are inclusive.
        if(minimum != null && bigdecimal.compareTo(minimum) < 0)
        {
            return false;
        }
        return maximum == null || bigdecimal.compareTo(maximum) <= 0;
    }

    public final BaseObject getValue(SlotContext source)
    {
        IntegerValue integervalue = new IntegerValue(source, key, dottedNumber);
        // Reverses the conversion in setValue(BaseObject), so 1.25 at scale 2 becomes 125.
        integervalue.setValue(getCurrentDecimal().movePointRight(scale).intValue());
        return integervalue;
    }

    public final String getDescription()
    {
        return name;
    }

    private void notifyListeners()
    {
        FlaggedEvent event = new FlaggedEvent(this, false);
        // Iterates a copy so that a listener can add or remove listeners while it is being
        // notified.
        ArrayList _lst = new ArrayList(listeners);
        StateChangeListener listener;
        for(Iterator iterator = _lst.iterator(); iterator.hasNext();){
            listener = (StateChangeListener) iterator.next();
            listener.onStateChanged(event);
        }
    }

    public void addItem(StateChangeListener listener)
    {
        value.addListener(listener);
        listeners.add(listener);
    }

    public void removeItem(StateChangeListener listener)
    {
        value.removeListener(listener);
        listeners.remove(listener);
    }

    public BigDecimal getCurrentDecimal()
    {
        return (BigDecimal)value.getValue();
    }

    public void setValue(BigDecimal value)
    {
        // Rounding happens before the range check, so 2.96 at scale 1 with maximum 3.0 becomes 3.0
        // and passes.
        value = roundToStep(value, 4);
        if(!isInRange(value))
        {
            throw new IllegalArgumentException((new StringBuffer()).append("Expected range: ").append(minimum).append("-").append(maximum).append(" got: ").append(value).toString());
        } else
        {
            this.value.setValue(value);
            return;
        }
    }

    private BigDecimal roundToStep(BigDecimal source, int mode)
    {
        if(source == null)
        {
            return null;
        }
        if(step == null)
        {
            return source.setScale(scale, mode);
        } else
        {
            // Divides to a whole number of steps with the given mode, then multiplies back. With
            // step 0.5, scale 1 and mode 4, 1.3 gives 2.6, which rounds to 3 steps and yields 1.5.
            return source.divide(step, 0, mode).multiply(step).setScale(scale);
        }
    }

    public BigDecimal getMinimum()
    {
        return minimum;
    }

    public BigDecimal getMaximum()
    {
        return maximum;
    }

    public void setSilent(boolean flag)
    {
        value.setSilent(flag);
    }

    public boolean isSilent()
    {
        return value.isSilent();
    }

    public void refresh()
    {
        value.commitPending();
    }

    public String getName4()
    {
        return getCurrentDecimal().toString();
    }

    public Object getValue()
    {
        return getCurrentDecimal();
    }

    public void setValue(Object value)
    {
        setValue((BigDecimal)value);
    }

    public String toString()
    {
        return (new StringBuffer()).append(name).append("[").append(dottedNumber).append("]=").append(value.getValue()).toString();
    }

    public void setMinimum(BigDecimal min)
    {
        BigDecimal _old = minimum;
        // Uses mode 2 (ceiling) here, while the maximum uses mode 3 (floor), so both bounds move
        // inward onto the step grid. With step 0.5, a minimum of 1.1 becomes 1.5 and a maximum of
        // 3.4 becomes 3.0.
        minimum = roundToStep(min, 2);
        if(differs(_old, minimum))
        {
            notifyListeners();
        }
    }

    public void setMaximum(BigDecimal max)
    {
        BigDecimal _old = maximum;
        maximum = roundToStep(max, 3);
        if(differs(_old, maximum))
        {
            notifyListeners();
        }
    }

    private static boolean differs(BigDecimal first, BigDecimal second)
    {
        // Compares numerically, so 1.0 and 1.00 count as equal and fire no notification.
        if(first == second)
        {
            return false;
        }
        if(first == null || second == null)
        {
            return true;
        } else
        {
            return first.compareTo(second) != 0;
        }
    }

    public int getScale()
    {
        return scale;
    }

    public BigDecimal getStep()
    {
        return step;
    }

    public void setStep(BigDecimal step)
    {
        // Only later rounding uses the new step; the stored value and bounds keep their old grid.
        this.step = step;
    }

    public DecimalFormat createFormat()
    {
        DecimalFormat format = new DecimalFormat();
        // Scale 2 gives the pattern #0.## with two minimum fraction digits, so 3 formats as 3.00.
        StringBuffer buffer = new StringBuffer("#0");
        if(scale > 0)
        {
            buffer.append('.');
            for(int i = 0; i < scale; i++)
            {
                buffer.append('#');
            }

        }
        format.applyPattern(buffer.toString());
        format.setMaximumFractionDigits(scale);
        format.setMinimumFractionDigits(scale);
        return format;
    }

}
