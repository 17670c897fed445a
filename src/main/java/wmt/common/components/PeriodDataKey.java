package wmt.common.components;

/**
 * Immutable key made of a measurement type and a port role.
 */
public final class PeriodDataKey {
  private final MeasurementType periodType;
  private final PortRole dataKind;

  /**
   * Constructs a new PeriodDataKey with the given types.
   * 
   * @param type Of PeriodDataKey.
   * @param kind Of data.
   */
  public PeriodDataKey(MeasurementType type, PortRole kind) {
    this.periodType = type;
    this.dataKind = kind;
  }

  /** Equal when both parts are the same instances. */
  public final boolean equals(Object obj) {
    if (this == obj) return true;
    else {
      // Comparing with an object of another type throws ClassCastException, and null throws
      // NullPointerException, instead of returning false.
      PeriodDataKey other = (PeriodDataKey) obj;
      // Parts are compared by identity, matching the hash built from the same two parts.
      return this.periodType == other.periodType && this.dataKind == other.dataKind ? true : false;
    }
  }

  public final int hashCode() {
    // Both parts must be non-null or hashing throws.
    return this.periodType.hashCode() + this.dataKind.hashCode();
  }

  public final String toString() {
    return new StringBuffer().append("PeriodDataDesc ").append(this.periodType).append(".")
        .append(this.dataKind).toString();
  }
}
