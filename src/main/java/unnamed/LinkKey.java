/*
 * Immutable key made of a slot number plus an optional level, component and label. The three
 * public constructors fill different subsets of these, leaving the others null. equals compares
 * all four fields, with null equal only to null, so keys made by different constructors are not
 * equal even with matching values. hashCode leaves out the slot, so keys that differ only by slot
 * share a hash but are still unequal.
 */
package unnamed;

import wmt.common.components.VlanTagMode;

public final class LinkKey
{
  private final int slot;
  /**
   * Boxed so that a key built without a level can hold null.
   */
  private final Integer level;
  private final VlanTagMode component;
  private final String label;

  public LinkKey(int slot) {
    this( slot, null, null, null);
  }

  /**
   * Example: new LinkKey(3, 0, m) does not equal new LinkKey(3), because the level 0 is compared
   * against null.
   */
  public LinkKey(int slot, int level, VlanTagMode component) {
    this(slot, new Integer(level), component, null);
  }

  public LinkKey(int slot, VlanTagMode component, String label) {
    this(slot, null, component, label);
  }

  private LinkKey(int slot, Integer level, VlanTagMode component, String label) {
    this.slot = slot;
    this.level = level;
    this.component = component;
    this.label = label;
  }

  public final boolean equals(Object other)
  {
    if (this == other) {
      return true;
    }
    if ((other == null) || (getClass() != other.getClass())) {
      return false;
    }
    LinkKey key = (LinkKey)other;

    if (this.slot != key.slot) {
      return false;
    }
    // Each optional field matches only if both are null or both are non-null and equal.
    if (this.label != null) {
      if (!this.label.equals(key.label)) return false;
    }
    else if (key.label != null) {
      return false;
    }

    if (this.component != null) {
      if (!this.component.equals(key.component)) return false;
    }
    else if (key.component != null) {
      return false;
    }

    if (this.level != null) {
      if (!this.level.equals(key.level)) return false;
    }
    else if (key.level != null) {
      return false;
    }
    return true;
  }

  public final int hashCode() {
    // The slot is not part of the hash, which keeps the equals/hashCode contract because equal
    // keys always have equal levels, components and labels.
    return (((this.level != null ? this.level.hashCode() : 0) * 31 + (this.component != null ? this.component.hashCode() : 0)) * 31 + (this.label != null ? this.label.hashCode() : 0));
  }

  public final int getSlot()
  {
    return this.slot;
  }

  public final Integer getLevel() {
    return this.level;
  }

  public final VlanTagMode getComponent() {
    return this.component;
  }

  public final String getLabel() {
    return this.label;
  }
}
