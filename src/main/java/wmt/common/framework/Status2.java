package wmt.common.framework;

import javax.swing.Icon;

/**
 * Ordered status values. A higher ordinal counts as worse.
 */
public final class Status2 implements Comparable, HasIcon {
  private final int ordinal;
  private final Alarm baseIcon;
  private final boolean blocking;
  private final boolean ok;
  private final String text;
  private static int nextOrdinal;
  public static final Status2 OK = new Status2("Ok", null, true, false);
  public static final Status2 GHOSTED = new Status2("Ghosted", Alarm.PLUGIN_INCORRECT, false, false);
  public static final Status2 FAILED;

  static {
    // Takes ordinal 2 but is never kept. The counter is then reset to 1, so any Status2 created
    // later starts again at 1.
    new Status2("Not ready", Alarm.NOT_READY, false, true);
    FAILED = new Status2("Failed", Alarm.MODULE_FAILURE, false, true);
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

  public Status2 combine(Status2 other) {
    // Stays OK unless both sides are not ok.
    return ((!ok) && (!other.ok)) ? worse(other)
            : OK;
  }

  public Status2 worse(Status2 other) {
    // On a tie, this instance wins.
    return compareTo(other) >= 0 ? this : other;
  }

  public String toString() {
    return text;
  }

  public int compareTo(Object other) {
    if ((other instanceof Status2)) {
      return ordinal - ((Status2) other).ordinal;
    }
    return 1;
  }

  private Status2(String text, Alarm alarm,
          boolean ok, boolean blocking) {
    this.text = text;
    baseIcon = alarm;
    this.ok = ok;
    this.blocking = blocking;
    ordinal = (nextOrdinal++);
  }
}
