/*
 * Observable long value with an inclusive range, bound both to an encoded LongIntType object and
 * to a text field through a Format. Decoded values enter through setValue(BaseObject), which
 * reverts and raises a ValidationError when out of range; local edits go through setTimeMillis,
 * which throws IllegalArgumentException instead. Both store into one ObservedValue, whose
 * listeners are managed by addItem and removeItem, and getValue(SlotContext) encodes the current
 * value back. refresh commits what the ObservedValue holds as pending.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.Format;

import wmt.common.framework.ErrorDetail;
import wmt.common.framework.ValidationError;

public final class RangedLongValue
  implements ValueBinding, FormattedField
{
  public RangedLongValue(String key, ProfileKey profile, DottedNumber holder)
  {
    // The public constructor starts at 0 with range Long.MIN_VALUE to Long.MAX_VALUE, so isInRange
    // accepts every value for instances built this way.
    this(key, profile, holder, 0L);
  }
  
  private RangedLongValue(String key, ProfileKey profile, DottedNumber holder, long initial) {
    this(key, profile, holder, 0L, Long.MIN_VALUE, Long.MAX_VALUE);
  }
  
  private RangedLongValue(String key, ProfileKey profile, DottedNumber holder, long initial, long min, long max)
  {
    this.key = key;
    this.profile = profile;
    this.holder = holder;
    this.min = min;
    this.max = max;
    Long initValue = new Long(initial);
    Class componentClass = null;
    // Long's class is found once, as the component type of a Long array, and cached in a static
    // field shared by all instances.
    if (longComponentClass == null) {
      componentClass = new Long[0].getClass().getComponentType();
      longComponentClass = componentClass;
    } else {
      componentClass = longComponentClass;
    }
    value = new ObservedValue(this, componentClass, initValue);
  }
  


  public final void setValue(BaseObject baseObject)
    throws ValidationError
  {
    // The object must be defined by the same profile key this value was created with.
    assert (baseObject.getDefinition().equals(profile));
    LongIntType rawValue = (LongIntType)baseObject;
    long decoded = rawValue.getValue();
    if (!isInRange(decoded)) {
      // The stored value is reverted before the error is built, so the error's detail carries the
      // value as it stands after the revert.
      value.revert();
      ErrorDetail error = ErrorDetail.create(key, "Unknown (" + decoded + ")", Long.toString(getTimeMillis()));
      throw new ValidationError("Decode error", error);
    }
    // Accepted decoded values are stored as an override rather than through setValue.
    value.setOverride(new Long(decoded));
  }
  

  private boolean isInRange(long value)
  {
    // Both bounds are inclusive: with min 0 and max 10, both 0 and 10 pass and 11 fails.
    return (value >= min) && (value <= max);
  }
  


  public final BaseObject getValue(SlotContext context)
  {
    // Encodes the current stored value into a new LongIntType for the given context, profile and
    // holder.
    LongIntType sample = new LongIntType(context, profile, holder);
    sample.setValue(getTimeMillis());
    return sample;
  }
  
  public final String getDescription() {
    return key;
  }
  
  public final void addItem(StateChangeListener listener) {
    value.addListener(listener);
  }
  
  public final void removeItem(StateChangeListener listener) {
    value.removeListener(listener);
  }
  
  public final long getTimeMillis() {
    return ((Long)value.getValue()).longValue();
  }
  
  public final void setTimeMillis(long millis) {
    if (!isInRange(millis)) {
      // Example: with range 0 to 10, setTimeMillis(12) throws with the message "Expected range:
      // 0-10 got: 12" and leaves the value unchanged.
      throw new IllegalArgumentException("Expected range: " + min + "-" + max + " got: " + millis);
    }
    
    value.setValue(new Long(millis));
  }
  
  public final void setSilent(boolean flag) {
    value.setSilent(flag);
  }
  
  public final boolean isSilent() {
    return value.isSilent();
  }
  
  public final void refresh()
  {
    value.commitPending();
  }
  
  public final Object getValue() {
    return new Long(getTimeMillis());
  }
  
  public final void setValue(Object value) {
    // The object must be a Long; any other type fails the cast.
    setTimeMillis(((Long)value).longValue());
  }
  
  public final String getName4() {
    // With the default DecimalFormat, 1234567 is shown as 1,234,567 in an English locale;
    // setFormat changes this.
    return format.format(getValue());
  }
  
  public final String toString() {
    // Example: key "rate", holder H and value 5 give rate[H]=5.
    return key + "[" + holder + "]=" + value.getValue();
  }
  
  public final Format getFormat() {
    return format;
  }
  
  public final void setFormat(Format format) {
    this.format = format;
  }
  
  private final ObservedValue value;
  private final String key;
  private final ProfileKey profile;
  private final DottedNumber holder;
  private final long min;
  private final long max;
  private Format format = new DecimalFormat();
  
  private static Class longComponentClass = null;
}
