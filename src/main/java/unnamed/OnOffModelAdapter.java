/*
 * Gives a numeric BoundValueHolder an on/off face. getValue maps the model's current BigNumber to
 * one of two objects, setValue with the fallback writes 0, and setRange writes a number and
 * refreshes the model. Listener calls and the snapshot go to an ObservableHolder built over the
 * model with a FlushAction, while isActive4 and isReady ask the model directly.
 */
package unnamed;

/**
 * Reflects on-off states of 0 vs. non-0.  This adapter takes an existing
 * model -- such as a ranged integer -- and converts it into one whose value
 * is restricted to on-off semantics.
 */
public final class OnOffModelAdapter
implements Adjustable
{
  /**
   * This is the wrapped model, read as a BigNumber range; setRange is the only method here that
   * writes to it.
   */
  private final BoundValueHolder model;
  /**
   * Value given to <code>model</code> when changed.
   */
  private Object value;
  /**
   * Reported value when <code>model</code> is zero.
   */
  private Object fallback;
  /**
   * Built once over the same model; the Callback2 add, remove and change calls and the snapshot
   * all go through it.
   */
  final ObservableHolder delegate;

  /**
   * Intializes the adatper with the constants of the
   * {@link OnOffValue} mapping.
   */
  public OnOffModelAdapter (final BoundValueHolder model)
  {
    // The public constructor always uses OnOffValue.onLabel as the on value and
    // OnOffValue.offLabel as the fallback; only the private constructor can pass other values.
    this ( model, OnOffValue.onLabel, OnOffValue.offLabel );
  }

  /**
   * Selects which values should be reported when the model is 0.
   * @param value the value to give to <code>model</code> when it changes
   * @param fallback the value reported when <code>model</code> is zero
   */
  private OnOffModelAdapter (final BoundValueHolder model,
                        final Object value, final Object fallback)
  {
    this.model = model;
    this.value = value;
    this.fallback = fallback;
    this.delegate = new ObservableHolder (this.model, new FlushAction (this));
  }

  public final void onAdded(final Callback2 pc)
  {
    delegate.onAdded(pc);
  }

  public final void onRemoved(final Callback2 pc)
  {
    delegate.onRemoved(pc);
  }

  public final void onChanged(final Callback2 pc)
  {
    delegate.onChanged(pc);
  }

  public final boolean isActive()
  {
    return delegate.isActive();
  }

  public final boolean isActive4 ()
  {
    return model.isActive4 ();
  }

  public final boolean isReady() { return model.isReady(); }

  public final ValidationErrors getSnapshot()
  {
    return delegate.getSnapshot();
  }

  /**
   * Returns <code>fallback</code> or <code>value</code>, depending on
   * whether <code>model</code> is 0 or not.
   */
  public final Object getValue()
  {
    // Any value whose integer part is 0 counts as off, so 0.4 reports the fallback.
    BigNumber dub = getRange();
    // A null peeked value throws NullPointerException here.
    if (dub.intValue() == 0)
      return fallback;
    return value;
  }

  public final BigNumber getRange()
  {
    // The cast requires the model to hold a BigNumber; any other type throws ClassCastException.
    return (BigNumber)model.peekValue();
  }

  /**
   * Returns the values that will be applied to accept implied changes.
   * For example, if the model is 1-400, the the value will be "On", and
   * the implied range will be 1-400.  If the model is "Off", then the range
   * will be 0.  If the model is "100", then Set Value will set the range
   * back to 100.
   * @return the range implied by the {@link #getValue() state}
   */
  public final BigNumber getDefaultRange()
  {
    // Reads the stored values, whereas getRange peeks at the current value.
    return (BigNumber)model.getValues();
  }

  /**
   * If <code>value</code> is <code>fallback</code> ("Off" text), then
   * it sets the model to 0, but if it is <code>value</code>, then it
   * does nothing, since, if the application wants ON, it should pass
   * the range.
   */
  public final void setValue(final Object value)
  {
    // Compared by reference, so only the exact fallback object turns the model off by setting it
    // to 0.
    if (value == fallback)
      setRange(new BigNumber(0.0));
    else
    {
      // Turning on sets nothing here; the caller must set a nonzero range through setRange.
      assert(value == this.value);
      // These checks run only with assertions enabled; otherwise any value other than the fallback
      // leaves the model unchanged.
      assert(getDefaultRange().intValue() != 0);
    }
  }

  public final void setRange(final BigNumber dub)
  {
    // The model is refreshed after each set so observers see the new range.
    model.setValues(dub);
    model.refresh();
  }
}
