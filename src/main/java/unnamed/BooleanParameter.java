/*
 * Binds one boolean setting to an integer-coded framework object in both directions.
 * setValue(BaseObject) decodes an IntegerValue into the Boolean held by an ObservedValue, and
 * getValue(SlotContext) builds a new IntegerValue of the configured type and encoding from that
 * Boolean. The alternate flag chooses the coding pair for both directions. Listeners attach to the
 * ObservedValue, and the Object-typed getValue/setValue pair exposes the same boolean in boxed
 * form.
 */
package unnamed;

public final class BooleanParameter
  implements ValueBinding, Enableable
{
  private final ObservedValue valueHolder;
  private final String name;
  private final ProfileKey type;
  private final DottedNumber encoding;
  /**
   * Chooses the coding. When true, reads go through decodeAvailable and writes give 1 or 0. When
   * false, reads go through decodeTruth and writes give 1 for true and 2 for false.
   */
  private boolean alternate = false;
  /**
   * True when assertions are disabled for this class, in which case the definition check in
   * setValue is skipped.
   */
  private static final boolean assertionsDisabled = !BooleanParameter.class.desiredAssertionStatus();
  /**
   * Filled lazily with the Boolean class, shared by all instances, and passed as the value type of
   * each ObservedValue.
   */
  private static Class cachedClass;

  public BooleanParameter(String name, ProfileKey type, DottedNumber encoding)
  {
    // Goes through the private constructor, so the result starts false, with setSilent(false) and
    // the 1/2 coding.
    this(name, type, encoding, false);
  }

  private BooleanParameter(String name, ProfileKey type, DottedNumber encoding, boolean initialValue)
  {
    this(name, type, encoding, false, false, false);
  }

  public BooleanParameter(String name, ProfileKey type, DottedNumber encoding, boolean initialValue, boolean enabledState, boolean alternate)
  {
    this.name = name;
    this.type = type;
    this.encoding = encoding;
    Class localClass = cachedClass;
    if (localClass == null)
    {
      localClass = new Boolean[0].getClass().getComponentType();
      cachedClass = localClass;
    }
    this.valueHolder = new ObservedValue(this, localClass, new Boolean(initialValue));
    this.alternate = alternate;
    // Must come after the ObservedValue is created, because setSilent works on that holder.
    setSilent(enabledState);
  }

  public void setValue(BaseObject baseobject)
    throws wmt.common.framework.ValidationError
  {
    // With assertions on, a source object whose definition differs from this parameter's type
    // stops here with an AssertionError, before any cast.
    if ((!assertionsDisabled) && (!baseobject.getDefinition().equals(this.type))) {
      throw new AssertionError();
    }
    try
    {
      // Both branches cast to IntegerValue. A decoder that rejects the number throws
      // IllegalArgumentException, which the catch below turns into a ValidationError.
      if (this.alternate)
        this.valueHolder.setOverride(BooleanValues.box(BinaryCodec.decodeAvailable(((IntegerValue)baseobject).getValue())));
      else
        this.valueHolder.setOverride(BooleanValues.box(BinaryCodec.decodeTruth(((IntegerValue)baseobject).getValue())));
    }
    catch (IllegalArgumentException e)
    {
      // The revert runs before the error detail is built, so getName4 reports the state after the
      // revert. For example, a rejected 7 gives "Unknown (7)" next to "True" or "False".
      this.valueHolder.revert();
      wmt.common.framework.ErrorDetail fieldError = wmt.common.framework.ErrorDetail.create(this.name, "Unknown (" + ((IntegerValue)baseobject).getValue() + ")", getName4());
      throw new wmt.common.framework.ValidationError("Decode error : " + this.name, fieldError);
    }
  }

  public BaseObject getValue(SlotContext context)
  {
    // A fresh object is created on every call from the type and encoding, and the current boolean
    // is then written into it.
    IntegerValue integerValue = (IntegerValue) ObjectDefinitions.createObjectFor(this.type, this.encoding, context);
    // Worked example: true writes 1 in both codings. False writes 0 when alternate and 2
    // otherwise.
    if (this.alternate)
      integerValue.setValue(isState() ? 1 : 0);
    else
      integerValue.setValue(isState() ? 1 : 2);
    return integerValue;
  }

  public String getDescription()
  {
    return this.name;
  }

  public void addItem(StateChangeListener listener)
  {
    this.valueHolder.addListener(listener);
  }

  public void removeItem(StateChangeListener listener)
  {
    this.valueHolder.removeListener(listener);
  }

  public boolean isState()
  {
    // Relies on the holder containing a Boolean, as set up in the constructor. A null value would
    // throw NullPointerException here.
    return ((Boolean)this.valueHolder.getValue()).booleanValue();
  }

  /**
   * Changes the boolean value itself. The enabled state is set through setSilent.
   */
  public void setEnabled(boolean value)
  {
    this.valueHolder.setValue(BooleanValues.box(value));
  }

  public void setSilent(boolean enabledState)
  {
    this.valueHolder.setSilent(enabledState);
  }

  public boolean isSilent()
  {
    return this.valueHolder.isSilent();
  }

  public void refresh()
  {
    this.valueHolder.commitPending();
  }

  public String getName4()
  {
    // Text form of the current state, used as the value part of decode error details.
    if (isState()) {
      return "True";
    }
    return "False";
  }

  public Object getValue()
  {
    return BooleanValues.box(isState());
  }

  public void setValue(Object value)
  {
    // A non-Boolean argument throws ClassCastException, and null throws NullPointerException on
    // unboxing.
    setEnabled(((Boolean)value).booleanValue());
  }

  public String toString()
  {
    // Produces text of the form name[encoding]=true.
    return this.name + "[" + this.encoding + "]=" + this.valueHolder.getValue();
  }
}
