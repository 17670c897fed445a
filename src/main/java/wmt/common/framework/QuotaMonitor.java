/*
 * Derives counts per connection type for one AlarmDisplayItem from the RingWrapSettings handle
 * held in timer. start must run first: it creates that handle, registers it with the item and sets
 * its first range limit. getLimit gives RING the timer value, and the ring excess types the item's
 * index or order minus that value. It gives the auxiliary and wayside base types 0, and their east
 * and west types the full index or order. getCapacity and getUsage convert that same count through
 * the item's owner.
 */
package wmt.common.framework;

import java.util.Arrays;
import java.util.List;

import unnamed.InterfaceType;
import unnamed.ModelId;
import unnamed.ServerType;
import unnamed.RingWrapSettings;
import unnamed.Preconditions;
import unnamed.CompositeNamer;

public final class QuotaMonitor {

  private RingWrapSettings timer = null;
  private final AlarmDisplayItem connection;

  public QuotaMonitor(final AlarmDisplayItem bl) {
    connection = bl;
  }

  public final void start() {
    // The handle is kept and registered as a listener on the item; the connections handle's return
    // value is not kept.
    timer = (RingWrapSettings) connection.createHandle(ModelId.ringModel, ServerType.PROTECTION, true);
    connection.addListener(timer);
    connection.createHandle(ModelId.ringConnectionsModel, ServerType.PROTECTION, true);
    // Ring protection gets a first range limit of 300, every other action 60.
    if (connection.getAction() == ProtectionType.RING_PROTECTION) {
      timer.getFirstRange().setLimit(300);
      return;
    }
    timer.getFirstRange().setLimit(60);
  }

  /**
   * Example: timer value 4, visible item, STANDARD index 10 give RING 4 and RING_EXCESS_EAST 6.
   * Index 3 makes the east result 0, and an invisible item gives 0 too.
   */
  public final int getLimit(final ConnectionType lk) {
    if (lk == ConnectionType.RING) {
      final int rmpos = timerValue();
      if (rmpos == 0) return timerValue();
      else return rmpos;
    } else if (lk == ConnectionType.RING_EXCESS_EAST) {
      final int rmpos = timerValue();
      return computeLimit(ConnectionType.STANDARD, rmpos);
    } else if (lk == ConnectionType.RING_EXCESS_WEST) {
      final int rmpos = timerValue();
      return computeBudget(ConnectionType.STANDARD, rmpos);
    } else if (lk == ConnectionType.AUXILIARY) {
      return 0;
    } else if (lk == ConnectionType.AUXILIARY_EXCESS_EAST) {
      final int rmpos = 0;
      return computeLimit(ConnectionType.AUXILIARY, rmpos);
    } else if (lk == ConnectionType.AUXILIARY_EXCESS_WEST) {
      final int rmpos = 0;
      return computeBudget(ConnectionType.AUXILIARY, rmpos);
    } else if (lk == ConnectionType.WAYSIDE) {
      return 0;
    } else if (lk == ConnectionType.WAYSIDE_EAST) {
      final int rmpos = 0;
      return computeLimit(ConnectionType.WAYSIDE, rmpos);
    } else if (lk == ConnectionType.WAYSIDE_WEST) {
      final int rmpos = 0;
      return computeBudget(ConnectionType.WAYSIDE, rmpos);
    } else {
      // An unlisted type fails the assertion when assertions are on; otherwise the result is 0.
      assert false;
      return 0;
    }
  }

  public final InterfaceType getRecord(final int index) {
    // index must be 0 or 1: 0 selects the primary format, 1 the secondary.
    Preconditions.check(index, 0, 1);
    final PhysicalLocation ref;
    if (index == 0) ref = connection.getPrimaryFormat();
    else ref = connection.getSecondaryFormat();
    return InterfaceType.fromLocation(ref);
  }

  public final String describe(final int index) {
    Preconditions.check(index, 0, 1);
    final String value;
    if (index == 0) value = connection.getUnits();
    else value = connection.getLabel();
    // Builds the bracketed title, then ": ", the value and " NMS"; the value is the units for
    // index 0 and the label for index 1.
    final StringBuffer b = new StringBuffer();
    b.append(CompositeNamer.formatWithBracket(connection.getTitle(), connection.getDescription()));
    b.append(": ");
    b.append(value);
    b.append(" NMS");
    return b.toString();
  }

  private int timerValue() {
    // Gives 0 before start has set the timer and whenever the timer reports inactive.
    final boolean store = (timer != null) && timer.isActive6();
    if (store) return timer.getItems2();
    else return 0;
  }

  private int computeLimit(final ConnectionType lk, final int rmpos) {
    final boolean store = connection.isVisible();
    final int top = connection.getIndex(lk);
    return clampedDiff(store, top, rmpos);
  }

  private int computeBudget(final ConnectionType lk, final int rmpos) {
    final boolean store = connection.isEditable();
    final int top = connection.getOrder(lk);
    return clampedDiff(store, top, rmpos);
  }

  /**
   * Room left after rmpos, floored at zero, and 0 whenever store is false; e.g. top 10, rmpos 4
   * gives 6, top 3, rmpos 4 gives 0.
   */
  private static int clampedDiff(final boolean store, final int top, final int rmpos) {
    if (store) return Math.max(top - rmpos, 0);
    else return 0;
  }

  /**
   * Lists only the three ring types, in a new array on each call.
   */
  public static ConnectionType[] supportedKinds() {
    final List result =
        Arrays.asList(
            new ConnectionType[] {
              ConnectionType.RING,
              ConnectionType.RING_EXCESS_EAST,
              ConnectionType.RING_EXCESS_WEST
            });
    return (ConnectionType[]) result.toArray(new ConnectionType[result.size()]);
  }

  public final RingWrapSettings getTimer() {
    return timer;
  }

  public final long getCapacity(final ConnectionType lk) {
    // Both conversions start from getLimit for the same type, so they share its zero cases.
    final int limit = getLimit(lk);
    return connection.getOwner().getBitsFor(limit);
  }

  public final int getUsage(final ConnectionType lk) {
    final int limit = getLimit(lk);
    return connection.getOwner().getMegabitsFor(limit).intValue();
  }
}
