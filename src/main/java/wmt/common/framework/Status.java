/*
 * Four fixed outcome constants whose toString gives a readable label. Instances compare by
 * identity, since the private constructor allows no others.
 */
package wmt.common.framework;

public final class Status {

  public static final Status SUCCESS = new Status("Success");
  public static final Status WARNING = new Status("Success but warnings");
  public static final Status FAILURE = new Status("Failure");
  public static final Status NOT_RESPONDING = new Status("Failure - Not responding");

  private final String label;

  private Status(final String labelText) {
    this.label = labelText;
  }

  public final String toString() {
    return label;
  }
}
