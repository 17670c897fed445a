/*
 * Keeps four BigDecimal values per Band, two bounds and two limits, and can derive the limits from
 * a shared peak range when only bounds are given. Each band is registered once through addBand and
 * read back through getters that all go through findBand. clear empties the registry so bands can
 * be added again. reset, onOk and clearRegistrations pass straight to the status reporter.
 * canStart stores in valid whether settings report both isActive6 and isReady.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class BandLimits extends wmt.common.framework.BaseController implements Saveable, Resettable {

  private final Map bands = new HashMap();
  private boolean valid;
  private final Settings settings;
  private final StatusReporter flags;
  private final BigDecimalBounds peakLimits;

  public BandLimits(BigDecimalBounds peaks, Settings settings, StatusReporter flags, wmt.common.framework.Descriptor descriptor) {
    super(descriptor);

    Checks.allNotNull(peaks, settings, flags);

    this.peakLimits = peaks;
    this.settings = settings;
    this.flags = flags;

    // Each collaborator is cast to ConnectionHandler before it is registered as a dependant, so
    // construction throws ClassCastException if one of them is not a ConnectionHandler.
    this.addDependant((wmt.common.framework.ConnectionHandler) this.peakLimits);
    this.addDependant((wmt.common.framework.ConnectionHandler) this.settings);
    this.addDependant((wmt.common.framework.ConnectionHandler) this.flags);
  }

  public final Band[] getItems2() {

    // Passing a Band[0] makes toArray return an array whose runtime type is Band[], which is why
    // the cast on return succeeds. The array is newly made on each call and is empty when no band
    // was added.
    Object lengthProbe[] = this.bands.keySet().toArray(new Band[0]);
    Arrays.sort(lengthProbe);

    return (Band[]) lengthProbe;
  }

  public final BigDecimal getLowerBound(Band band) {
    Checks.notNull(band);

    return this.findBand(band).getLow();
  }

  public final BigDecimal getUpperBound(Band band) {
    Checks.notNull(band);

    return this.findBand(band).getMid();
  }

  public final BigDecimal getLowerLimit(Band band) {
    Checks.notNull(band);

    return this.findBand(band).getHigh();
  }

  public final BigDecimal getUpperLimit(Band band) {
    Checks.notNull(band);

    return this.findBand(band).getStep();
  }

  /**
   * Offsets come from the peak range. With peak minimum 1 and maximum 3, LOWER gets -3 on the left
   * and -1 on the right, and any other band gets 1 and 3.
   */
  public final BigDecimal getLeftOffset(Band band) {
    Checks.notNull(band);

    if (band == Band.LOWER) {
      return this.peakLimits.getMaximum().negate();
    }
    else {
      return this.peakLimits.getMinimum();
    }
  }

  public final BigDecimal getRightOffset(Band band) {
    Checks.notNull(band);

    if (band == Band.LOWER) {
      return this.peakLimits.getMinimum().negate();
    }
    else {
      return this.peakLimits.getMaximum();
    }
  }

  public final boolean isValid() {
    return this.valid;
  }

  /**
   * Removes only the band entries. valid and the dependants are left as they are, and a band that
   * was cleared may be added again.
   */
  public final void clear() {
    this.bands.clear();
  }

  public final void addBand(Band band, BigDecimal minimum, BigDecimal maximum) {
    Checks.allNotNull(band, minimum, maximum);

    // With peak minimum 1 and maximum 3, an upper band spanning 10 to 20 gets limits 11 and 23,
    // while a lower band gets limits 7 and 19.
    BigDecimal lowerLimit = minimum.add(this.getLeftOffset(band));
    BigDecimal upperLimit2 = maximum.add(this.getRightOffset(band));

    this.addBand(band, minimum, maximum, lowerLimit, upperLimit2);
  }

  public final void addBand(Band band, BigDecimal lowerBound, BigDecimal upperBound, BigDecimal lowerLimit, BigDecimal upperLimit) {
    Checks.noneNull(new Object[] {band, lowerBound, upperBound, lowerLimit, upperLimit});

    // A band can be added only once between clears. A second add throws IllegalStateException and
    // keeps the first values.
    if (this.bands.containsKey(band)) {
      throw new IllegalStateException(new StringBuffer().append("Band ").append(band).append(" has already been added!").toString());
    }

    this.bands.put(band, new DecimalQuad(lowerBound, upperBound, lowerLimit, upperLimit));
  }

  public final boolean reset() {
    return this.flags.reset();
  }

  public final boolean onOk() {
    return this.flags.onOk();
  }

  public final boolean clearRegistrations() {
    return this.flags.clearRegistrations();
  }

  protected final boolean canStart() {
    this.valid = this.settings.isActive6() && this.settings.isReady();

    return this.valid;
  }

  /**
   * An unknown band fails the assertion when assertions are on; otherwise DecimalValues.DEFAULT is
   * returned.
   */
  private DecimalValues findBand(Band band) {
    if (!this.bands.containsKey(band)) {
      assert false : new StringBuffer().append("Band ").append(band).append(" is not known!").toString();
      return DecimalValues.DEFAULT;
    } else {
      return (DecimalValues) this.bands.get(band);
    }
  }
}
