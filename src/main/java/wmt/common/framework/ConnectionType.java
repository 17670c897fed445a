/*
 * Defines the fixed set of ConnectionType constants. Each has a section category, a position (0
 * for a root, 1 for east excess, 2 for west excess), an optional parent and a BigDecimal ratio.
 * Excess variants link to their root type through parent, which getRoot follows.
 */
package wmt.common.framework;

import java.math.BigDecimal;

import unnamed.Preconditions;

public final class ConnectionType {
  private ConnectionType(final String name, final SectionKind category,
          final int position, final ConnectionType parent,
          final BigDecimal ratio) {
    // The parent is not passed to this check because root types have a null parent.
    Preconditions.checkNotNull(name, category, ratio);
    this.name = name;
    this.category = category;
    this.position = position;
    this.parent = parent;
    this.ratio = ratio;
  }

  public final SectionKind getCategory() {
    return category;
  }

  public final String toString() {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append("ConnectionType.");
    stringBuffer.append(name);
    return stringBuffer.toString();
  }

  public final boolean isExcessEast() {
    return position == 1 ? true : false;
  }

  public final boolean isExcessWest() {
    return position == 2 ? true : false;
  }

  public final boolean isExcess() {
    return isExcessEast() || isExcessWest();
  }

  /**
   * Follows at most one parent link. Every parent given in this class is a root, so one step is
   * enough: RING_EXCESS_WEST.getRoot() returns RING, and RING.getRoot() returns RING.
   */
  public final ConnectionType getRoot() {
    ConnectionType root;
    return ((root = parent) != null) ? root : this;
  }

  public final ConnectionType getParent() {
    return parent;
  }

  public final BigDecimal getRatio() {
    return ratio;
  }

  /**
   * valueOf(5L, 1) is 0.5 with scale 1 and valueOf(10L, 1) is 1.0. Of the types defined here, only
   * RING uses the full ratio. Both values must be declared above the constants that use them.
   */
  private static final BigDecimal HALF_RATIO = BigDecimal.valueOf(5L, 1);
  private static final BigDecimal FULL_RATIO = BigDecimal.valueOf(10L, 1);
  public static final ConnectionType STANDARD = new ConnectionType("Standard",
          SectionKind.TRIBUTARY, 0, null, HALF_RATIO);
  public static final ConnectionType RING = new ConnectionType("Ring",
          SectionKind.TRIBUTARY, 0, null, FULL_RATIO);
  /**
   * RING is declared above, so the parent is non-null. If the order were reversed, the parent
   * would be null and getRoot would return the excess type itself.
   */
  public static final ConnectionType RING_EXCESS_EAST = new ConnectionType("RingExcessEast",
          SectionKind.TRIBUTARY, 1, RING, HALF_RATIO);
  public static final ConnectionType RING_EXCESS_WEST = new ConnectionType("RingExcessWest",
          SectionKind.TRIBUTARY, 2, RING, HALF_RATIO);
  public static final ConnectionType AUXILIARY = new ConnectionType("Auxiliary",
          SectionKind.AUXILIARY, 0, null, HALF_RATIO);
  public static final ConnectionType AUXILIARY_EXCESS_EAST = new ConnectionType(
          "AuxiliaryExcessEast", SectionKind.AUXILIARY, 1, AUXILIARY, HALF_RATIO);
  public static final ConnectionType AUXILIARY_EXCESS_WEST = new ConnectionType(
          "AuxiliaryExcessWest", SectionKind.AUXILIARY, 2, AUXILIARY, HALF_RATIO);
  public static final ConnectionType WAYSIDE = new ConnectionType("Wayside", SectionKind.WAYSIDE,
          0, null, HALF_RATIO);
  public static final ConnectionType WAYSIDE_EAST = new ConnectionType("WaysideEast",
          SectionKind.WAYSIDE, 1, WAYSIDE, HALF_RATIO);
  public static final ConnectionType WAYSIDE_WEST = new ConnectionType("WaysideWest",
          SectionKind.WAYSIDE, 2, WAYSIDE, HALF_RATIO);

  private final String name;
  private final SectionKind category;
  private final int position;
  private ConnectionType parent;
  private final BigDecimal ratio;
}
