/*
 * Wraps an event descriptor with an int of flag bits and a saved copy of those bits, so callers
 * can tell whether the flags changed since the last commit. Bit 1 marks the item dirty. Ordering
 * and the selectable test are delegated to the descriptor.
 */
package unnamed;

import wmt.common.framework.AlarmSeverity;
import wmt.common.framework.EventDescriptor;
import wmt.common.framework.EventOID;

public final class ItemState implements Comparable {

  private final EventDescriptor item;
  private int flags = 0;
  private int savedFlags = 0;

  public ItemState(EventDescriptor item) {
    // A null descriptor is refused up front because every accessor and compareTo dereference it.
    if (item == null) {
      throw new NullPointerException();
    }
    this.item = item;
    int mask = 0;
    flags = mask;
    // Committing the initial zero makes a new state start out unchanged.
    commit();
  }

  public final EventDescriptor getItem() {
    return item;
  }

  public final EventOID getEventId() {
    return item.getEventId();
  }

  public final int getType() {
    return item.getIndex();
  }

  public final String getName() {
    return item.getName();
  }

  public final AlarmSeverity getMeta() {
    return item.getHandler();
  }

  public final void setFlags(int flags) {
    this.flags = flags;
  }

  public final boolean isDirty() {
    int bit = 1;

    // Example: flags 3 has bit 1 set, so the item is dirty; flags 2 does not, so it is not.
    int activeBit = flags & bit;
    if (activeBit == bit) {
      return true;
    }
    return false;
  }

  /**
   * Compares all bits, so any flag change, not only a change to the dirty bit, counts until commit
   * is called.
   */
  public final boolean hasChanged() {
    if (flags == savedFlags) {
      return false;
    }
    return true;
  }

  public final void commit() {
    savedFlags = flags;
  }

  @Override
  public final String toString() {
    return new StringBuffer()
        .append(super.toString())
        .append(" [ ")
        .append(item)
        .append(" ")
        .append(savedFlags)
        .append(" ")
        .append(flags)
        .append(" ]")
        .toString();
  }

  public final int compareTo(Object o) {
    // Throws ClassCastException for an argument that is not an ItemState; the flags take no part
    // in the order.
    ItemState state = (ItemState) o;
    return item.compareTo(state.item);
  }

  public final boolean isSelectable() {
    return item.isEnabled();
  }
}
