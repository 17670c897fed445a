/*
 * Ordered failure kinds. The ordinal decides the sort order and the label is what toString shows.
 */
package wmt.common.framework;

public final class FailureType implements Comparable {
  private FailureType(final String label, final int ordinal) {
    this.ordinal = ordinal;
    this.label = label;
  }

  public final String toString() {
    return label;
  }

  public final int compareTo(final Object other) {
    if (other instanceof FailureType) {
      // Subtracts ordinals, so comparing BUS_INCOMPATIBILITY with OBSOLETE_MODEM_PROFILE gives 0 -
      // 2 = -2. Any other kind of object gives 1.
      return ordinal - ((FailureType) other).ordinal;
    }
    return 1;
  }

  private final int ordinal;
  private final String label;
  public static final FailureType BUS_INCOMPATIBILITY = new FailureType(
          "Bus Incompatiblity", 0);
  public static final FailureType CIRCUIT_FAILURE = new FailureType(
          "Circuit Failure", 1);
  public static final FailureType OBSOLETE_MODEM_PROFILE = new FailureType(
          "Obsolete Modem Profile", 2);
}
