/*
 * Immutable value that pairs an IPv4 address and a slot with a priority, all checked on
 * construction. Equality, hashing and ordering all use the same three fields, so sorted and hashed
 * collections agree on which destinations are the same.
 */
package unnamed;

public final class Destination implements Comparable {

  private final Ipv4Address address;
  private final SlotId slot;
  private final int priority;

  public Destination(Ipv4Address address, SlotId slot, int priority) {
    Preconditions.checkPair(address, slot);
    // The priority is checked against the bounds 1 and 4 before any field is set.
    Preconditions.checkRange(priority, 1, 4);
    this.address = address;
    this.slot = slot;
    this.priority = priority;
  }

  public final Ipv4Address getFirst() {
    return this.address;
  }

  public final SlotId getSecond() {
    return this.slot;
  }

  public final int getPriority() {
    return this.priority;
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof Destination)) {
      return false;
    } else {
      Destination other = (Destination) obj;
      if (this.priority != other.priority) {return false;}
      else if (!this.address.equals(other.address)) {return false;}
      else if (!this.slot.equals(other.slot)) {return false;}
      else {return true;}
    }
  }

  public final int hashCode() {
    int result = this.address.hashCode();
    // Folds the fields in with multiplier 29: an address hash of 1, a slot hash of 2 and priority
    // 3 give (1*29+2)*29+3 = 902.
    result = result * 29 + this.slot.hashCode();
    result = result * 29 + this.priority;
    return result;
  }

  /**
   * Orders by address, then slot, then priority. Any argument that is not a Destination makes this
   * one compare greater.
   */
  public final int compareTo(Object obj) {
    if (!(obj instanceof Destination)) {
      return 1;
    } else {
      Destination other = (Destination) obj;
      int diff = 0;
      diff = this.address.compareTo(other.address);
      if (diff == 0) {
        diff = this.slot.compareTo(other.slot);
      }

      if (diff == 0) {
        diff = this.priority - other.priority;
      }

      return diff;
    }
  }

  public final String toString() {
    return (new StringBuffer()).append("[Destination] ").append(this.address).append(" ").append(this.slot).append(" ").append(this.priority).toString();
  }
}
