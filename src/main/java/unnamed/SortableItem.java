/*
 * A mutable record of kind and label plus a visibility flag, whose value is fetched from its
 * lookup on every getValue call. Ordering and toString use only kind and label, so changing either
 * one moves the item in a sorted list.
 */
package unnamed;

/**
 * An IP interface of the terminal as the networking screens list it: its type, its label, and
 * whether the last scan still saw it. Its value, the key it is held under, comes from its lookup.
 */
public final class SortableItem implements Comparable {
  private InterfaceType kind;
  private String label;
  private final ValueLookup lookup;
  private boolean visible = true;

  public SortableItem(InterfaceType kind, String label, ValueLookup lookup) {
    Preconditions.requireNonNull(kind, label, lookup);
    this.kind = kind;
    this.label = label;
    this.lookup = lookup;
  }

  public final InterfaceType getKind() {
    return kind;
  }

  public final void setKind(InterfaceType kind) {
    Preconditions.requireNonNull(kind);
    this.kind = kind;
  }

  public final String getLabel() {
    return label;
  }

  public final void setLabel(String label) {
    Preconditions.requireNonNull(label);
    this.label = label;
  }

  public final Object getValue() {
    // Not cached: after setKind or setLabel, the next call looks up under the new pair.
    return lookup.lookup(kind, label);
  }

  public final boolean isVisible() {
    return visible;
  }

  public final void setVisible(boolean visible) {
    this.visible = visible;
  }

  /**
   * Ordered by interface type, then by label.
   */
  public final int compareTo(Object o) {
    SortableItem other = (SortableItem) o;
    int order = kind.compareTo(other.kind);
    // Items of equal kind fall back to case-sensitive String order of labels, so "Eth" sorts
    // before "eth".
    return order != 0 ? order : label.compareTo(other.label);
  }

  public final String toString() {
    return label;
  }
}
