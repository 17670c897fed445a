/*
 * Value object that joins a licence name, a modem capacity and an array of licence pairs. Its
 * equals and hashCode compare the array by content.
 */
package unnamed;

import java.util.Arrays;

/**
 * One licence selection made of what three sensor models report: the licence name, the active
 * modem capacity and the licence pairs. Two selections are equal when all three parts are.
 */
public final class SensorSelection {
  private final String status;
  private final ModemCapacity capacity;
  /**
   * The array is stored and returned as given, not copied, so changing its elements later changes
   * equals and hashCode.
   */
  private final LicensePair[] licences;

  public SensorSelection(final String status, final ModemCapacity capacity, final LicensePair[] licences) {
    this.status = status;
    this.capacity = capacity;
    this.licences = licences;
  }

  public final String getName() {
    return status;
  }

  public final ModemCapacity getCapacity() {
    return capacity;
  }

  public final LicensePair[] getLicensePairs() {
    return licences;
  }

  public final boolean equals(final Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof SensorSelection)) {
      return false;
    }
    final SensorSelection that = (SensorSelection) other;
    // Arrays.equals compares element by element, so two selections built from separate arrays of
    // equal pairs are equal; two null arrays are also equal.
    return Preconditions.equalsNullSafe(status, that.status)
      && Preconditions.equalsNullSafe(capacity, that.capacity)
      && Arrays.equals(licences, that.licences);
  }

  public final int hashCode() {
    // Nulls count as 0, just as equals treats two nulls as matching, so equal selections always
    // hash alike.
    int hash = status == null ? 0 : status.hashCode();
    hash = 31 * hash + (capacity == null ? 0 : capacity.hashCode());
    return 31 * hash + Arrays.hashCode(licences);
  }
}
