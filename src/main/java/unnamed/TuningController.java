/*
 * Holds the transmit, receive and spacing frequency models for the selected band and keeps their
 * limits in step with the device and modem. refreshState rebuilds the band options, falls back to
 * the first option when the selection is not among them, and recomputes the base frequency. Two
 * lazy flags mark when work must be redone on next access: rangesComputed for the limits rebuilt
 * by cancelModel, and frequencyListValid for the sorted spacing list rebuilt by finishStart. Most
 * getters run these rebuilds before reading.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.Attributes2;
import wmt.common.framework.BaseController;
import wmt.common.framework.Descriptor;
import wmt.common.framework.ConnectionHandler;

public final class TuningController
    extends BaseController implements NumericParameters, CompositeView2 {

  final FrequencyRange txRange;

  final FrequencyRange rxRange;

  /**
   * The Tx/Rx spacing model; unlike the other two it may go negative, from -999999.999 to
   * 999999.999 in steps of .001.
   */
  final FrequencyRange maxRange;

  private final BandSpacingModel bandSource;

  /**
   * Computed by cancelModel from the modem capabilities for the current band; the tx and rx limits
   * are shifted by the base frequency before being copied into the models.
   */
  private FrequencyRange txLimits, rxLimits, maxLimits;

  /**
   * Sorted spacings from the band source, truncated to decimalScale and kept within maxRange's
   * bounds.
   */
  private BigDecimal[] validFrequencies = new BigDecimal[0];

  /**
   * Decimal places used to truncate spacings; it starts at 0 and applyResolution sets it to 3.
   */
  private int decimalScale = 0;

  private static final BigDecimal STEP = new BigDecimal(".001");

  private static final BigDecimal MAX_VALUE = new BigDecimal("999999.999");

  private final SensorStatusNode deviceState;

  private final ModuleCapacityControl frequencyModel;

  private final BandLimits modemCapabilities;

  private final ViewState channelSelector;

  private boolean active = false;

  /**
   * Half the modulation bandwidth, rounded up; it shifts the tx and rx limits.
   */
  private BigDecimal baseFrequency = new BigDecimal("0");

  private static final BigDecimal TWO = new BigDecimal("2");

  private Band[] bandOptions;

  public TuningController(Descriptor d,
                          BandSpacingModel bandSource,
                          SensorStatusNode status,
                          ModuleCapacityControl frequency,
                          BandLimits modemCapabilities,
                          ViewState channelSelector) {
    super(d);
    new BigDecimal("1");

    Preconditions.requireNonNull
        (new Object[] {bandSource, status, frequency, modemCapabilities,
                       channelSelector});

    this.bandSource = bandSource;
    this.deviceState = status;
    this.frequencyModel = frequency;
    this.modemCapabilities = modemCapabilities;
    this.channelSelector = channelSelector;

    addDependant(bandSource);
    addDependant(status);
    addDependant((ConnectionHandler) frequency);
    addDependant(modemCapabilities);
    addDependant(channelSelector);
    addChild((ActivityReporter) frequency);

    DifferenceUpdater warner = new DifferenceUpdater(this);
    // The receive and transmit models start at 0 to 999999.999 with three decimals; cancelModel
    // later narrows these bounds.
    this.rxRange = new ClampedDecimalModel
        (ZERO, MAX_VALUE, STEP, 3, true);
    this.rxRange.addItem( warner );

    UsageTotalListener totalListener = new UsageTotalListener(this);
    this.txRange = new ClampedDecimalModel
        (ZERO, MAX_VALUE, STEP, 3, true);
    this.txRange.addItem( totalListener );
    this.maxRange = new ClampedDecimalModel
        (LOWER_LIMIT, UPPER_LIMIT, STEP, 3, true);
    this.maxRange.addItem( totalListener );

    TuningRefreshListener updateAdapter =
        new TuningRefreshListener(this);
    channelSelector.getItems2().addItem(updateAdapter);
  }

  /**
   * True only when the controller is active and the channel selector, band source and modem
   * capabilities all pass their checks; refreshState and checkReady rely on it.
   */
  public boolean onOk() {
    return active && channelSelector.reset() && bandSource.reset()
        && modemCapabilities.isValid();
  }

  public void setTxFrequency(BigDecimal value) {
    this.txRange.setValue(value);
  }

  public BigDecimal getTxFrequency() {
    // The readiness check applies only with assertions enabled; cancelModel then brings the bounds
    // in line with the current band before the value is read.
    checkReady();
    cancelModel();
    return txRange.getValue6();
  }

  public BigDecimal getTxMinimum() {
    checkReady();
    cancelModel();
    return txRange.getMin();
  }

  public final BigDecimal getRxMinimum() {
    checkReady();
    cancelModel();
    return rxRange.getMin();
  }

  public final void setRxFrequency(BigDecimal value) {
    this.rxRange.setValue(value);
  }

  public final BigDecimal getRxFrequency() {
    checkReady();
    cancelModel();
    return rxRange.getValue6();
  }

  public final void setTxRxSpacing(BigDecimal value) {
    this.maxRange.setValue(value);
  }

  public final BigDecimal getTxRxSpacing() {
    // Reads the spacing without first recomputing limits.
    checkReady();
    return this.maxRange.getValue6();
  }

  public final BigDecimal[] getFirstRange() {
    // Rebuilds the spacing list if it is flagged stale, then returns the array itself.
    finishStart();
    return validFrequencies;
  }

    public final boolean isTxRangeValid() {
        cancelModel();
        return this.txRange.isInRange();
      }

  public final boolean isSpacingRangeValid() {
    cancelModel();
    return this.maxRange.isInRange();
  }

  public final boolean isRxRangeValid() {
    cancelModel();
    return this.rxRange.isInRange();
  }

  public void applyResolution(BigDecimal decimal, int defaultDecimalScale) {
    // The scale becomes 3 whatever the arguments hold; clearing the flag makes the next
    // finishStart truncate spacings again at that scale.
    decimalScale = 3;
    frequencyListValid = false;
  }

  public boolean hasPendingEdits() {
    if (active) {
      // Brings the spacing list and limits up to date before the base check; any failure is
      // swallowed so the check still runs.
      try {
        finishStart();
        cancelModel();
      } catch (Exception e) { }
    }
    return super.hasPendingEdits();
  }

  protected final boolean canStart() {
    return active;
  }

  protected final void refreshState() {
    this.active = deviceState.isActive6() && deviceState.reset();

    // Band options are the bands both supported by the modem and offered by the band source,
    // sorted. Modem {A, B, C} with source {B, C, D} gives [B, C].
    Set intersection = new HashSet( Arrays.asList( modemCapabilities.getItems2()));
    intersection.retainAll( new HashSet( Arrays.asList( bandSource.getItems2()) ));

    this.bandOptions = (Band[]) intersection.toArray( new Band[0]);
    Arrays.sort( this.bandOptions );

    if (onOk())
    {
      // An empty option list while otherwise ready fails this assertion when assertions are
      // enabled, and otherwise becomes a warning.
      assert(bandOptions.length > 0) : "There are no valid band options!";

      if( this.bandOptions.length <= 0)
        addWarnings( new String[]{ "No Tx Band options were found for this ODU"});
    }

    // The selected band is not among the valid options: fall back to the first one.
    if ( onOk() && !Arrays.asList(this.bandOptions).contains(getItems2())
        && (this.bandOptions.length > 0) ) {
      // Falls back to the first band in sorted order. A successful select marks both lazy caches
      // stale and notifies listeners, all while batching is on.
      Band band = this.bandOptions[0];

      this.setBatching(true);
      boolean success = this.channelSelector.select( band);
      if (success) {
        frequencyListValid = false;
        rangesComputed = false;
        notifyUpdate();
      }
      this.setBatching(false);
    }

    // Whatever the band outcome, the base frequency is recomputed and both caches marked stale
    // before the base class refresh.
    updateBasePower();
    rangesComputed = false;
    frequencyListValid = false;
    super.refreshState();
  }

  protected final void onEvent(Attributes2 event) {
    // Only frequency model events are expected; any other source fails an assertion when
    // assertions are on and is otherwise ignored.
    if (event.getSource() == frequencyModel) {
      updateBasePower();

      rangesComputed = false;
      notifyWith( false );
    } else {
      assert (false);
    }
  }

  private void updateBasePower() {
    assert (this.frequencyModel.isActive6());

    BigDecimal freq = this.frequencyModel.getModulation().getBandwidth();
    BigDecimal halfFreq = null;
    try {
      // An amount of 80 is handled as 56.
      if (freq.compareTo(DecimalFactory.fromInt(80)) == 0) {
        freq = DecimalFactory.fromInt( 56);
      }
      
      // Halving rounds up at the bandwidth's own scale: 7 at scale 0 gives 4, while 7.0 gives 3.5.
      // On any failure the previous base frequency is kept.
      halfFreq = freq.divide( TWO, BigDecimal.ROUND_UP);

      this.baseFrequency = halfFreq;
    } catch (Exception e) {
      assert (false);
    }
    this.rangesComputed = false;
    this.frequencyListValid = false;
  }

  private void finishStart() {
    if ( ! this.frequencyListValid) {
      BigDecimal[] possibleTuning;
      // Spacings are fetched only when the band source passes its check; otherwise the list ends
      // up empty. cancelModel runs first so maxRange's bounds are current for the filter below.
      if (bandSource.reset()) {
        this.cancelModel();

        try {
          possibleTuning = bandSource.getSpacings( getItems2());

        } catch (Exception e) {
          assert (false);
          possibleTuning = new BigDecimal[0];
        }
      } else {
        possibleTuning = new BigDecimal[0];
      }

      List temp = new ArrayList();
      for (int i = 0; i < possibleTuning.length; i ++) {
        // Truncates toward zero at decimalScale, so 28.5 becomes 28 at scale 0 and 28.500 at scale
        // 3; values outside maxRange's bounds are dropped.
        BigDecimal value = possibleTuning[i].setScale
            (this.decimalScale, BigDecimal.ROUND_DOWN);

        if ((value.compareTo(this.maxRange.getMin()) < 0)
            || (value.compareTo(this.maxRange.getMax()) > 0)) {
          continue;
        }

        temp.add( value );
      }

      // Sorted ascending; values that truncate to the same number are all kept.
      Collections.sort( temp );

      this.validFrequencies = (BigDecimal[]) temp.toArray
          ( new BigDecimal[temp.size()]);

      this.frequencyListValid = true;
    }
  }

  /**
   * Synchronized and guarded by rangesComputed, so the limits are rebuilt at most once after each
   * invalidation.
   */
  private synchronized void cancelModel() {
    if ( ! this.rangesComputed) {
      assert (this.baseFrequency != null);

       // Spacing limits come from the left and right offsets, tx limits from the lower and upper
       // bounds, and rx limits from the lower and upper limits, all for the current band.
       this.maxLimits =
           createRange(this.modemCapabilities.getLeftOffset(this.getItems2()),
                       this.modemCapabilities.getRightOffset(this.getItems2()));

      this.txLimits =
          createRange(this.modemCapabilities.getLowerBound(this.getItems2()),
                      this.modemCapabilities.getUpperBound(this.getItems2()));

      this.rxLimits =
          createRange(this.modemCapabilities.getLowerLimit(this.getItems2()),
                      this.modemCapabilities.getUpperLimit(this.getItems2()));
      
      // Only the tx and rx limits are shifted by the base frequency; the spacing limits are used
      // as they come.
      this.txLimits.shift(this.baseFrequency);
      this.rxLimits.shift(this.baseFrequency);

      this.txRange.setMin( this.txLimits.getMin());
      this.txRange.setMax( this.txLimits.getMax());

      this.rxRange.setMin( this.rxLimits.getMin());
      this.rxRange.setMax( this.rxLimits.getMax());

      this.maxRange.setMin( this.maxLimits.getMin());
      this.maxRange.setMax( this.maxLimits.getMax());
      
      this.rangesComputed = true;
    }
  }

  private static FrequencyRange createRange(BigDecimal min, BigDecimal max) {
    return new FrequencyRange(min, max, STEP, 3, true);
  }

  private void checkReady() {
    // Evaluated only when assertions are enabled, and onOk is then called only for this check.
    assert onOk();
  }

  public final String getItems() {
    cancelModel();
    // Returns null when all three models have valid ranges, otherwise one newline-ended line per
    // invalid model.
    String message = "";
    if (!txRange.isValidRange())
      message += "Tx Frequency ranges are not valid - minimum: "
          + txRange.getMin() + " maximum: " + txRange.getMax() + "\n";
    if (!rxRange.isValidRange())
      message += "Rx Frequency ranges are not valid - minimum: "
          + rxRange.getMin() + " maximum: " + rxRange.getMax() + "\n";
    if (!maxRange.isValidRange())
      message += "Tx Frequency ranges are not valid - minimum: "
          + maxRange.getMin() + " maximum: " + maxRange.getMax() + "\n";
    if (message.equals(""))
      return null;
    return message;
	}

  public final BigDecimal getSpacingMinimum() {
    cancelModel();
    return maxRange.getMin();
  }

  public final boolean isSpacingEnabled() {
    return bandSource.clearRegistrations();
  }

  public final FrequencyRange getFirstRule() {
    return rxRange;
  }

  public final FrequencyRange getSecondRule() {
    return this.txRange;
  }

  public final FrequencyRange getThirdRule() {
    return this.maxRange;
  }

  public String describe() {
    BigDecimal min = this.txRange.getMin();
    BigDecimal max = this.txRange.getMax();

    return min + " to\n" + max;
  }

  public final Band getItems2() {
    return channelSelector.getText();
  }

  public final ObservableCodedValue getSource() {
    return channelSelector.getItems2();
  }

  public final boolean isSpecified() {
    checkReady();
    // More than one band option counts as specified.
    return getText().length > 1;
  }

  public final Band[] getText() {
    checkReady();
    return bandOptions;
  }

  // Re-validates the three ranges and reports the result.
  static void checkRanges(TuningController controller) {
    // Each check rebuilds the limits if needed. On failure the limits are flagged stale so the
    // next access rebuilds them again, and listeners get the result either way.
    boolean valid = controller.isTxRangeValid() && controller.isSpacingRangeValid()
        && controller.isRxRangeValid();
    if (!valid) {
      invalidateRanges(controller);
    }
    controller.notifyWith(valid);
  }

  static void invalidateFrequencyList(TuningController controller) {
    controller.frequencyListValid = false;
  }

  static void invalidateRanges(TuningController controller) {
    controller.rangesComputed = false;
  }

  private static final BigDecimal LOWER_LIMIT = new BigDecimal("-999999.999");
  private static final BigDecimal UPPER_LIMIT = new BigDecimal("999999.999");
  /**
   * ZERO carries scale 3, matching the three decimals the models use.
   */
  private static final BigDecimal ZERO = new BigDecimal("0.000");

  /**
   * Only cancelModel sets this to true; band, base frequency and refresh changes clear it.
   */
  boolean rangesComputed = false;

  /**
   * Only finishStart sets this to true; band, resolution and base frequency changes clear it.
   */
  boolean frequencyListValid = false;
}
