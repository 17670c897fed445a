/*
 * Fixed status values ranked by an ordinal that each constructor takes from a static counter, so
 * the order of the static initializers sets the ranking: OK gets 0, GHOSTED 1 and FAILED 3.
 * combine and worse choose between two statuses by that rank. Text and icon come from the Alarm
 * when there is one.
 */
package wmt.common.framework;

import javax.swing.Icon;

/**
 * Ordered status values. A higher ordinal counts as worse.
 */
public final class ComponentStatus implements Comparable, HasIcon {
  private final int ordinal;
  private final Alarm baseIcon;
  private final boolean blocking;
  private final boolean ok;
  private final String text;
  /**
   * Has no initializer, so it is 0 when OK is built, before the static block runs.
   */
  private static int nextOrdinal;
  public static final ComponentStatus OK = new ComponentStatus("Ok", null, true, false);
  public static final ComponentStatus GHOSTED = new ComponentStatus("Ghosted", Alarm.PLUGIN_INCORRECT, false, false);
  public static final ComponentStatus FAILED;

  static {
    // Takes ordinal 2 but is never kept. The counter is then reset to 1, so any ComponentStatus created
    // later starts again at 1.
    new ComponentStatus("Not ready", Alarm.NOT_READY, false, true);
    FAILED = new ComponentStatus("Failed", Alarm.MODULE_FAILURE, false, true);
    nextOrdinal = 1;
  }

  public boolean isOk() {
    return ok;
  }

  public boolean isGhosted() {
    return this == GHOSTED;
  }

  public boolean isBlocking() {
    return blocking;
  }

  public String getText() {
    // OK has no alarm, so its own text is used.
    return baseIcon == null ? text : baseIcon.getText();
  }

  public Icon getIcon() {
    return baseIcon == null ? null : baseIcon.getIcon();
  }

  /**
   * E.g. FAILED.combine(GHOSTED): both are not ok, so worse picks FAILED (3 against 1);
   * OK.combine(FAILED) gives OK because OK is ok.
   */
  public ComponentStatus combine(ComponentStatus other) {
    // Stays OK unless both sides are not ok.
    return ((!ok) && (!other.ok)) ? worse(other)
            : OK;
  }

  public ComponentStatus worse(ComponentStatus other) {
    // On a tie, this instance wins.
    return compareTo(other) >= 0 ? this : other;
  }

  public String toString() {
    return text;
  }

  public int compareTo(Object other) {
    if ((other instanceof ComponentStatus)) {
      // Positive when this ranks worse; e.g. FAILED against OK gives 3 - 0 = 3.
      return ordinal - ((ComponentStatus) other).ordinal;
    }
    // Any other object, null included, ranks below every status.
    return 1;
  }

  private ComponentStatus(String text, Alarm alarm,
          boolean ok, boolean blocking) {
    this.text = text;
    baseIcon = alarm;
    this.ok = ok;
    this.blocking = blocking;
    // Each construction takes the counter's current value and then advances it.
    ordinal = (nextOrdinal++);
  }
}
