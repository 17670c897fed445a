package wmt.common.framework;

/**
 * Measurable view of one connection type backed by a RingGroup's quota monitor.
 */
final class PropertyView implements Measurable {

  private ConnectionType key;
  private RingGroup counterGroup;

  PropertyView(final RingGroup c, final ConnectionType lk) {
    counterGroup = c;
    key = lk;
  }

  public final int getCount() {
    return counterGroup.quotaMonitor.getLimit(key);
  }

  public final String nameOf(final int index) {
    return counterGroup.sourceFor(key).nameOf(index);
  }

  public final boolean isReady() {
    return counterGroup.statusFor(key).isReady();
  }

  public final long getTimestamp() {
    // The timestamp is the owner's capacity at the current limit for this key.
    return counterGroup.quotaMonitor.getCapacity(key);
  }

  public final int getPriority() {
    return counterGroup.quotaMonitor.getUsage(key);
  }
}
