/*
 * Holds a ring's protection settings as five MIB-bound parameters at instance 0: circuit count,
 * wrap mode, unwrap mode, unwrap wait duration and unwrap time of day. All five are registered
 * with one Dispatcher whose forwarder points back at this controller. applyFlag hands a flag on to
 * listeners through notifyWith. The duration is also exposed as a Tunable through a ModelAdapter,
 * and the clock passed in is registered as a dependant.
 */
package unnamed;

import wmt.common.framework.BaseController;
import wmt.common.framework.Descriptor;
import wmt.common.framework.ObservableModel;
import wmt.common.framework.ProtectionType;
import wmt.common.framework.Tunable;
import wmt.common.framework.ZonedDate;
import wmt.common.sensormodels.DateAndTimeValueInterface;

public final class RingWrapSettings extends BaseController
implements ReadOnlyView
{
  /**
   * Each choice lies between 10 and 1200, the bounds given to unwrapDuration.
   */
  static final int [] unwrapChoices =
  {
    10, 60, 300, 600
  };

  private final Dispatcher ringCircuits;
  private final RangedIntParameter circuitCount =
      new RangedIntParameter ("Ring circuit connections count",
                              MibObjectRegistry.ringConfigNumberOfTribPorts,
                              new DottedNumber ( 0 ), 1, 1, Integer.MAX_VALUE);
  private final ValueField wrapMode =
      new ValueField (RingWrapMode2.WRAP_MODE_TYPE, "Ring Wrap Mode",
                      MibObjectRegistry.ringConfigWrapMode, new DottedNumber ( 0 ), 
                      RingWrapMode2.NORMAL);
  private final ValueField unwrapMode =
  new ValueField (RingWrapMode.RING_WRAP_MODE, "Ring Unwrap Mode",
                  MibObjectRegistry.ringConfigUnwrapMode, new DottedNumber ( 0 ), 
                  RingWrapMode.NORMAL);
  private final RangedIntParameter unwrapDuration =
      new RangedIntParameter ("Ring Unwrap Duration",
                              MibObjectRegistry.ringConfigUnwrapWaitTimeToRestoreDuration,
                              new DottedNumber ( 0 ), 300, 10, 1200);
  private final DateTimeValue unwrapTimeOfDay;
  private final ModelAdapter unwrapTimer;
  private final ProtectionType mode;

  /**
   * @param mode must be <code>RING_PROTECTION</code> or 
   * <code>RING_PROTECTION_PAIRED</code>
   */
  public RingWrapSettings (final Descriptor descriptor,
                           final DateAndTimeValueInterface rtc, 
                           final ProtectionType mode)
  {
    super (descriptor);
    // Checked only when assertions are enabled; otherwise any protection type is accepted and
    // stored.
    assert (mode == ProtectionType.RING_PROTECTION || 
        mode == ProtectionType.RING_PROTECTION_PAIRED);
    this.mode = mode;
    // Built in the constructor rather than at its declaration because it needs the clock argument.
    unwrapTimeOfDay = new DateTimeValue("Ring Unwrap Time of Day",
        MibObjectRegistry.ringConfigUnwrapTimeOfDay, new DottedNumber ( 0 ), rtc);
    // Every parameter registered here goes through the same forwarder wrapped around this
    // controller.
    ringCircuits = new Dispatcher(new ValueChangeForwarder(this));
    ringCircuits.register(circuitCount);
    ringCircuits.register(wrapMode);
    ringCircuits.register(unwrapMode);
    ringCircuits.register(unwrapDuration);
    ringCircuits.register(unwrapTimeOfDay);
    // Wraps unwrapDuration, and getFirstRange returns this adapter rather than the parameter
    // itself.
    unwrapTimer = new ModelAdapter(unwrapDuration);
    addDependant ((ObservableModel) rtc);
  }

  public final void setCircuitCount(final int count)
  {
    circuitCount.setValue(count);
  }

  public final int getItems2()
  {
    return circuitCount.getCurrentInt();
  }

  public final RingWrapMode2 getText()
  {
    // The cast holds because, in this class, the field only receives NORMAL or a RingWrapMode2
    // from setWrapMode; the same goes for the unwrap mode below.
    return (RingWrapMode2)wrapMode.getValue();
  }

  public final void setWrapMode(final RingWrapMode2 newMode)
  {
    wrapMode.setValue(newMode);
  }

  public final RingWrapMode getComboBoxModel()
  {
    return (RingWrapMode)unwrapMode.getValue();
  }

  public final void setUnwrapMode(final RingWrapMode newMode)
  {
    unwrapMode.setValue(newMode);
  }

  public final Tunable getFirstRange()
  {
    return unwrapTimer;
  }

  public final ZonedDate getItems()
  {
    return unwrapTimeOfDay.getValueAndZone();
  }

  public final void setUnwrapTimeOfDay(final ZonedDate zoned)
  {
    unwrapTimeOfDay.setValue(zoned);
  }

  /**
   * @return <code>true</code> unless the protection mode is dual diversity
   */
  public final boolean onOk()
  {
    if (! mode.isDualDiversity())
      return true;
    return false;
  }

  /**
   * A change of any of the ring's parameters is passed on to the listeners with its flag.
   */
  final void applyFlag(final boolean flag)
  {
    notifyWith(flag);
  }

  public final Dispatcher getRingCircuits()
  {
    return ringCircuits;
  }

  protected final void onPause()
  {
    // Any unwrap mode is allowed while the wrap mode is NORMAL; any other wrap mode needs BER_10_6
    // unwrapping. The check runs only with assertions enabled, before the superclass pause.
    assert (wrapMode.getValue() == RingWrapMode2.NORMAL ||
        unwrapMode.getValue() == RingWrapMode.BER_10_6) :
          "Should not set this wrapping configuration! Wrap mode: " +
          wrapMode.getValue() + ", Unwrap mode: " + unwrapMode.getValue();
    super.onPause();
  }
}
