/*
 * Holds two BigDecimal spacing limits that start at zero and are changed through the SpacingLimits
 * setters. Each setter fires notifyUpdate only when the new value differs from the stored one. At
 * construction the controller registers the options node as a dependant. It may start only while
 * that node is active and its reset returns true.
 */
package unnamed;

import java.math.BigDecimal;

import wmt.common.framework.BaseController;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;

/**
 * The smallest and largest transmit/receive spacing of the radio, as the terminal reports them;
 * valid only while the ODU is present.
 */
public final class SpacingController extends BaseController implements SpacingLimits, BigDecimalBounds
{
  public SpacingController (final SensorStatusNode options, final Descriptor mode)
  {
    super (mode);
    Checks.notNull (options);
    this.options = options;

    // The limits can only be read while the ODU is there.
    addDependant ((ConnectionHandler) this.options);
  }

  public final void setMinimum (final BigDecimal minimum)
  {
    Checks.notNull (minimum);
    // BigDecimal.equals also compares scale, so replacing 1.0 with 1.00 counts as a change and
    // notifies.
    if (! minimum.equals (this.minimum))
    {
      this.minimum = minimum;
      notifyUpdate ();
    }
  }

  public final void setMaximum (final BigDecimal maximum)
  {
    Checks.notNull (maximum);
    if (! maximum.equals (this.maximum))
    {
      this.maximum = maximum;
      notifyUpdate ();
    }
  }

  public final BigDecimal getMinimum ()
  {
    return minimum;
  }

  public final BigDecimal getMaximum ()
  {
    return maximum;
  }

  protected final boolean canStart ()
  {
    // reset is called only when isActive6 is true, because && stops at the first false operand.
    return options.isActive6 () && options.reset ();
  }

  private final SensorStatusNode options;
  private BigDecimal minimum = BigDecimal.ZERO;
  private BigDecimal maximum = BigDecimal.ZERO;
}
