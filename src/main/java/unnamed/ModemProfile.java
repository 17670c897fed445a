/*
 * Coded enumeration of modem profiles, each pairing a display name with a numeric code that is
 * passed to CodedEnum; only Unknown (0) and Auto (1) are exposed as constants.
 */
package unnamed;

public final class ModemProfile
  extends CodedEnum
{
  /**
   * Static fields initialise in text order, so this binding exists before any profile is
   * constructed.
   */
  public static final EnumBinding PROFILE_TYPE = new EnumBinding("Modem Profile", ModemProfile.class);
  public static final ModemProfile UNKNOWN = new ModemProfile("Unknown", 0);
  public static final ModemProfile AUTO = new ModemProfile("Auto", 1);
  
  // the remaining profiles are created without constants of their own
  static
  {
    new ModemProfile("Standard (RAC 30)", 2);
    new ModemProfile("RAC 30v3 Compatible", 3);
    new ModemProfile("Standard (RAC 10)", 4);
    new ModemProfile("Standard (RAC 40/4X)", 5);
    new ModemProfile("Legacy (RAC 40)", 6);
    new ModemProfile("CPM", 7);
    new ModemProfile("UNKNOWN[8]", 8);
    new ModemProfile("UNKNOWN[9]", 9);
  }
  
  private ModemProfile(String paramString, int paramInt)
  {
    super(paramString, paramInt);
  }
  
}
