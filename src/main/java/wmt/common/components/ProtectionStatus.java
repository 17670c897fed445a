package wmt.common.components;

import unnamed.TributaryGroup;

/**
 * <code>ProtectionStatus</code> reports a filter and whether it is active.
 */
public interface ProtectionStatus {
  /** @return The filter. */
  TributaryGroup getFilter();

  /**
   * Reports whether the filter is active.
   */
  boolean isActive();
}
