/*
 * Defines four SntpStatus values with codes 0 to 3, each with a label and an ntp icon loaded from
 * Icons during static initialization, after statusType is bound to this class.
 */
package unnamed;

import javax.swing.Icon;

public final class SntpStatus extends CodedEnum {

  public static final EnumBinding statusType;

  private SntpStatus(String s, int i, Icon icon, boolean hasPending) {
    super(s, i, icon);
  }

  static {
    statusType = new EnumBinding("SNTP Status", SntpStatus.class);

    new SntpStatus("Inactive", 0, Icons.ntpIdle16Icon.loadIcon(), false);
    new SntpStatus(
        "Updating from time server...",
        1,
        Icons.ntpRunning16Icon.loadIcon(),
        true);
    new SntpStatus("Time updated from time server", 2, Icons.ntpOk16Icon.loadIcon(), true);
    new SntpStatus("Failed to contact time server", 3, Icons.ntpFail16Icon.loadIcon(), false);
  }
}
