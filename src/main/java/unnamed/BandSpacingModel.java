package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wmt.common.framework.BaseController;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;

/**
 * Data model for a list of spacings per band.
 * 
 */
public final class BandSpacingModel extends BaseController implements
       DeviceListener
{
  public BandSpacingModel (final Descriptor mode,
                           final SensorStatusNode options,
                           final StatusReporter policy)
  {
    super (mode);
    Checks.notNull (options, policy);
    this.options = options;
    this.policy = policy;

    // Connect the internal collaborators
    addDependant ((ConnectionHandler) this.options);
    addDependant ((ConnectionHandler) this.policy);
  }

  public final boolean reset ()
  {
    return valid;
  }

  public final boolean clearRegistrations ()
  {
    return policy.clearRegistrations ();
  }

  public final Band[] getItems2 ()
  {
    // Sort for better display
    final Object[] keys = spacings.keySet ().toArray (new Band[0]);
    Arrays.sort (keys);
    return (Band[]) keys;
  }

  public final BigDecimal [] getSpacings (final Band key)
  {
    // Only meaningful after canStart has set valid; with assertions disabled, this is not
    // enforced.
    assert valid;
    // Checked before getOrCreateSpacings so that an unknown band fails instead of being silently
    // added.
    if (! spacings.containsKey (key))
      throw new IllegalArgumentException ("Band " + key + " is not known!");

    // Return a copy
    final List s = getOrCreateSpacings (key);
    return (BigDecimal [])s.toArray (new BigDecimal [0]);
  }

  public final void setActive (final boolean active)
  {
    this.active = active;
  }

  public final boolean isActive ()
  {
    return active;
  }

  public final void clearSpacings ()
  {
    spacings.clear ();
    notifyUpdate ();
  }

  public final void addSpacing (final Band key, final BigDecimal spacing)
  {
    // Sanity check
    Checks.notNull (key, spacing);

    // Duplicates by equals are ignored without notifying. For BigDecimal this means 1.0 and 1.00
    // count as different spacings.
    if (getOrCreateSpacings (key).contains (spacing))
    {
      // The message is built but never used.
      new StringBuffer ().append ("Spacing ").append (spacing)
                         .append (" already added for band ").append (key)
                         .append ("!").toString ();
      return;
    }

    // Perform actual addition
    getOrCreateSpacings (key).add (spacing);
    notifyUpdate ();
  }

  protected final boolean canStart ()
  {
    // Both option checks must hold; the result is cached for reset and getSpacings.
    valid = options.isActive6 () && options.reset ();
    return valid;
  }

  public final boolean releaseDependants ()
  {
    return policy.reset ();
  }

  /**
   * Retrieves or creates a new band spacing list.
   * 
   * @param band
   *          the band whose spacings get retrieved
   * @return a list with all available spacings for that band, possibly without
   *         elements, but never <code>null</code>
   */
  private List getOrCreateSpacings (final Band band)
  {
    // Creates an empty list for an unknown band, so even read paths can add keys to the map.
    if (! spacings.containsKey (band))
      spacings.put (band, new ArrayList ());
    return (List) spacings.get (band);
  }

  /** Valid spacings per band. */
  private final Map           spacings = new HashMap ();
  private final SensorStatusNode  options;
  private final StatusReporter policy;
  private boolean             valid    = false;
  private boolean             active   = false;
}
