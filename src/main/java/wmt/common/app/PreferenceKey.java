/*
 * Fixed set of typed keys for stored user preferences. Each constant wraps the string used as the
 * stored key name, and toString returns that string, so callers can pass a constant wherever a key
 * name is needed. The constructor is private, so the constants declared here are the only
 * instances.
 */
package wmt.common.app;

public final class PreferenceKey {
  /**
   * Only the first recent-address key is public; keys 2 to 10 are reachable only through
   * recentIpAddresses.
   */
  public static final PreferenceKey recentIpAddress1 = new PreferenceKey("RecentIpAddress1");
  private static PreferenceKey recentIpAddress2 = new PreferenceKey("RecentIpAddress2");
  private static PreferenceKey recentIpAddress3 = new PreferenceKey("RecentIpAddress3");
  private static PreferenceKey recentIpAddress4 = new PreferenceKey("RecentIpAddress4");
  private static PreferenceKey recentIpAddress5 = new PreferenceKey("RecentIpAddress5");
  private static PreferenceKey recentIpAddress6 = new PreferenceKey("RecentIpAddress6");
  private static PreferenceKey recentIpAddress7 = new PreferenceKey("RecentIpAddress7");
  private static PreferenceKey recentIpAddress8 = new PreferenceKey("RecentIpAddress8");
  private static PreferenceKey recentIpAddress9 = new PreferenceKey("RecentIpAddress9");
  private static PreferenceKey recentIpAddress10 = new PreferenceKey("RecentIpAddress10");
  /**
   * Must stay below the ten recent-address fields. Static initializers run in textual order, so
   * moving this line above them would fill the array with nulls. Index 0 holds RecentIpAddress1
   * and index 9 holds RecentIpAddress10.
   */
  public static final PreferenceKey[] recentIpAddresses = new PreferenceKey[]{recentIpAddress1, recentIpAddress2, recentIpAddress3, recentIpAddress4, recentIpAddress5, recentIpAddress6, recentIpAddress7, recentIpAddress8, recentIpAddress9, recentIpAddress10};
  public static final PreferenceKey recentSoftwarePackPath = new PreferenceKey("RecentSoftwarePackPath");
  public static final PreferenceKey licenseDirectoryPath = new PreferenceKey("LicenseDirectoryPath");
  public static final PreferenceKey exportDirectoryPath = new PreferenceKey("ExportDirectoryPath");
  public static final PreferenceKey previousLoggedInUser = new PreferenceKey("PreviousLoggedInUser");
  public static final PreferenceKey defaultWindowLayout = new PreferenceKey("DefaultWindowLayout");
  public static final PreferenceKey multipleWindowLayout1 = new PreferenceKey("MultipleWindowLayout1");
  public static final PreferenceKey multipleWindowLayout2 = new PreferenceKey("MultipleWindowLayout2");
  public static final PreferenceKey advancedDiagnosticsMode = new PreferenceKey("AdvancedDiagnosticsMode");
  public static final PreferenceKey controlTimerDefault = new PreferenceKey("ControlTimerDefault");
  public static final PreferenceKey showModemProfiles = new PreferenceKey("ShowModemProfiles");
  public static final PreferenceKey controlTimerAutoSelect = new PreferenceKey("ControlTimerAutoSelect");
  public static final PreferenceKey hideWarningDialog = new PreferenceKey("HideWarningDialog");
  public static final PreferenceKey hideCloseConfirmationDialog = new PreferenceKey("HideCloseConfirmationDialog");
  public static final PreferenceKey csvSeparator = new PreferenceKey("CsvSeparator");
  public static final PreferenceKey commanderSlot = new PreferenceKey("CommanderSlot");
  public static final PreferenceKey commanderInstance = new PreferenceKey("CommanderInstance");

  static {
    new PreferenceKey("CommanderInstanceType");
  }

  public static final PreferenceKey commanderObject = new PreferenceKey("CommanderObject");
  public static final PreferenceKey debugMenu = new PreferenceKey("DebugMenu");
  public static final PreferenceKey hideHelpVersionWarnings = new PreferenceKey("HideHelpVersionWarnings");
  /**
   * Set once in the constructor; it is the only state an instance carries.
   */
  private final String key;

  private PreferenceKey(String key) {
    this.key = key;
  }

  /**
   * Returns the stored key name, for example "CsvSeparator" for csvSeparator.
   */
  public final String toString() {
    return this.key;
  }
}
