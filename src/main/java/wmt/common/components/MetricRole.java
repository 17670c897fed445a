package wmt.common.components;

/**
 * Key of a performance metric and a port role. Equality is not supported.
 */
public final class MetricRole {
  /**
   * The arguments are not stored.
   */
  public MetricRole(PerformanceMetric metric, PortRole role) {}

  /**
   * Not supported.
   * 
   * @param obj The object to compare with.
   * 
   * @return Never returns.
   */
  public final boolean equals(Object obj) {
    // Any equals call throws, so instances cannot be used as keys in hash-based collections or
    // found by contains.
    throw new RuntimeException("Not supported");
  }
}
