/*
 * Accepts a connection limit only when its capacity type is one of six listed types and the exact
 * type-and-count pair is not among the blocked E1 and DS1 combinations.
 */
package wmt.common.framework;

import java.util.HashSet;
import java.util.Set;

final class KeyFilter {
  private final Set allowedKeys;
  private final Set blockedPairs;

  public KeyFilter() {
    this.allowedKeys = new HashSet();
    this.blockedPairs = new HashSet();

    this.allowedKeys.add(CapacityType.STM1_OC3_OTHER);
    this.allowedKeys.add(CapacityType.STM1_OC3);
    this.allowedKeys.add(CapacityType.E3);
    this.allowedKeys.add(CapacityType.DS3);
    this.allowedKeys.add(CapacityType.E1);
    this.allowedKeys.add(CapacityType.DS1);

    this.blockedPairs.add(new ConnectionLimit(CapacityType.E1, 4));
    this.blockedPairs.add(new ConnectionLimit(CapacityType.E1, 8));
    this.blockedPairs.add(new ConnectionLimit(CapacityType.E1, 16));
    this.blockedPairs.add(new ConnectionLimit(CapacityType.DS1, 4));
    this.blockedPairs.add(new ConnectionLimit(CapacityType.DS1, 8));
    this.blockedPairs.add(new ConnectionLimit(CapacityType.DS1, 16));
  }

  /**
   * Type membership is checked first, then the pair lookup, which relies on ConnectionLimit's
   * equals and hashCode.
   */
  public final boolean isAllowed(ConnectionLimit client) {
    if (!this.allowedKeys.contains(client.getType())) {
      return false;
    }
    if (!this.blockedPairs.contains(client)) {
      return true;
    }
    return false;
  }
}
