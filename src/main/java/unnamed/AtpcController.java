/*
 * Holds the ATPC minimum power, maximum power and target fade margin as bounded decimal settings
 * tied to MIB objects, and serves them through the AtpcView methods. The bounds and step of both
 * power settings come from the fade source. refreshState copies them again when the controller is
 * prepared and whenever the fade source raises an event. The power-on flags are read and written
 * through arrays of the power source. Changes to all three settings reach listeners through one
 * Dispatcher that wraps a StateForwarder.
 */
package unnamed;

import java.math.BigDecimal;

import wmt.common.framework.Attributes2;
import wmt.common.framework.BaseController;
import wmt.common.framework.Descriptor;
import wmt.common.framework.StateForwarder;

public final class AtpcController extends BaseController implements AtpcView {

  private final SensorStatusNode settings;
  private final SettingsModel fadeSource;
  private final ChannelDataBundle powerSource;
  final BoundedDecimalSetting minPower = new BoundedDecimalSetting("ATPC Minimum Power", MibObjectRegistry.rfConfigATpcMinimumPower, new DottedNumber(0), 1, new BigDecimal("0.0"));
  final BoundedDecimalSetting maxPower = new BoundedDecimalSetting("ATPC Maximum Power", MibObjectRegistry.rfConfigATpcMaximumPower, new DottedNumber(0), 1, new BigDecimal("0.0"));
  private final BoundedDecimalSetting fadeMargin = new BoundedDecimalSetting("ATPC Target Fade Margin", MibObjectRegistry.rfConfigATpcTargetFadeMargin, new DottedNumber(0), 1, new BigDecimal("0.0"), new BigDecimal("0.1"), new BigDecimal("0.0"), new BigDecimal("50.0"));
  private final Dispatcher changeNotifier;

  public AtpcController(Descriptor inDescriptor, SensorStatusNode settingsSource, SettingsModel fadeSource, ChannelDataBundle inPowerSource) {
    super(inDescriptor);
    this.settings = settingsSource;
    this.fadeSource = fadeSource;
    this.powerSource = inPowerSource;
    // All three sources become dependants, but only the fade and power sources become children.
    addDependant(this.settings);
    addDependant(this.fadeSource);
    addDependant(this.powerSource);
    addChild(this.fadeSource);
    addChild(this.powerSource);
    this.minPower.addItem(new ChangeListener2(this));
    this.maxPower.addItem(new RangeClampListener(this));
    
    this.changeNotifier = new Dispatcher(new StateForwarder(this));
    this.changeNotifier.register(this.minPower);
    this.changeNotifier.register(this.maxPower);
    this.changeNotifier.register(this.fadeMargin);
  }

  public final boolean getItems2() {
    // True only when the settings node is both active and reset; canStart and assertValid both
    // rely on this.
    if ((!this.settings.isActive6()) || (!this.settings.reset())) {
      return false;
    }
    return true;
  }

  public final boolean reset() {
    // Unboxes the value of the power source's first array, so a non-Boolean value throws
    // ClassCastException and a null value throws NullPointerException.
    return ((Boolean)this.powerSource.reset().getValues()).booleanValue();
  }

  public final void setPowerOn(boolean on) {
    this.powerSource.getItems2().setValues(BooleanValues.box(on));
  }

  public final boolean onOk() {
    return ((Boolean)this.powerSource.getItems2().getValues()).booleanValue();
  }

  public final void setFadeMargin(BigDecimal fade) {
    assertValid();
    this.fadeMargin.setValue(fade);
    new StringBuffer().append("ATPC target fade margin = ").append(fade).toString();
    // Only the fade margin setter calls notifyWith; setMaxPower and setMinPower do not.
    notifyWith(true);
  }

  public final BigDecimal getText() {
    assertValid();
    return this.fadeMargin.getCurrentDecimal();
  }

  public final void setMaxPower(BigDecimal power) {
    assertValid();
    this.maxPower.setValue(power);
    new StringBuffer().append("ATPC max power = ").append(power).toString();
    // Keeps min no greater than max: with min 10 and a new max of 8, min drops to 8. setMinPower
    // makes no such check against max.
    if (this.minPower.getCurrentDecimal().compareTo(power) > 0) {
      this.minPower.setValue(power);
      new StringBuffer().append("ATPC min power = ").append(power).toString();
    }
  }

  public final BigDecimal describe() {
    assertValid();
    return this.maxPower.getCurrentDecimal();
  }

  public final void setMinPower(BigDecimal power) {
    assertValid();
    this.minPower.setValue(power);
  }

  public final BigDecimal getMinPower() {
    assertValid();
    return this.minPower.getCurrentDecimal();
  }

  public final BoundedDecimalSetting getComboBoxModel() {
    return this.minPower;
  }

  public final BoundedDecimalSetting getMaxPowerSetting() {
    return this.maxPower;
  }

  public final BoundedDecimalSetting getFadeMarginSetting() {
    return this.fadeMargin;
  }
  
  public final ArrayValue getFirstRange() {
    return this.powerSource.reset();
  }

  public final ArrayValue getFadeSourceData() {
    return this.powerSource.getItems2();
  }

  public final ArrayValue getAltSourceData() {
    return this.powerSource.onOk();
  }

  protected final void onPrepare() {
    super.onPrepare();
    refreshState();
  }

  protected final void onEvent(Attributes2 event) {
    // Identity comparison, so only events raised by the fade source itself refresh the bounds.
    if (event.getSource() == this.fadeSource) {
      refreshState();
    }
  }

  protected final void refreshState() {
    // The current values are saved first so the final notifyWith can report whether copying the
    // new bounds moved either value.
    BigDecimal max = this.maxPower.getCurrentDecimal();
    BigDecimal min = this.minPower.getCurrentDecimal();
    Range2 maxRange = this.fadeSource.getPrimaryContext();
    Range2 minRange = this.fadeSource.getSecondaryContext();
    // The fade source's secondary context bounds the maximum power setting, and its primary
    // context bounds the minimum power setting.
    copyRange(minRange, this.maxPower);
    copyRange(maxRange, this.minPower);
    assert (this.minPower.getCurrentDecimal().compareTo(this.maxPower.getCurrentDecimal()) <= 0);
    this.maxPower.setStep(this.fadeSource.getLimit());
    this.minPower.setStep(this.fadeSource.getLimit());
    // BigDecimal.equals also compares scale, so a move from 5.0 to 5.00 counts as a change here.
    notifyWith(!this.maxPower.getCurrentDecimal().equals(max) || !this.minPower.getCurrentDecimal().equals(min));
  }
  
  protected final boolean canStart() {
    return getItems2();
  }

  private static void copyRange(Range2 src, BoundedDecimalSetting dst) {
    dst.setMinimum(src.getLow());
    dst.setMaximum(src.getHigh());
  }

  /**
   * These checks run only when assertions are enabled; they require an active, reset settings node
   * and a true first power-source flag.
   */
  private void assertValid() {
    assert (getItems2());
    assert (reset());
  }
  
  public final Dispatcher getItems() {
    return this.changeNotifier;
  }

}
