package wmt.common.framework;

/**
 * Measurable view of one connection type backed by a ring's quota monitor (a RingGroup's or a
 * RingModule's); port names and readiness come from the ring's links.
 */
final class PropertyView implements Measurable {

  private ConnectionType key;
  private LinkComponent counterGroup;
  private QuotaMonitor quotaMonitor;

  PropertyView(final RingGroup c, final ConnectionType lk) {
    counterGroup = c;
    quotaMonitor = c.quotaMonitor;
    key = lk;
  }

  PropertyView(final RingModule m, final ConnectionType lk) {
    counterGroup = m;
    quotaMonitor = m.controller;
    key = lk;
  }

  public final int getCount() {
    return quotaMonitor.getLimit(key);
  }

  public final String nameOf(final int index) {
    return counterGroup.nameOf(key, index);
  }

  public final boolean isReady() {
    return counterGroup.isReady(key);
  }

  public final long getTimestamp() {
    // The timestamp is the owner's capacity at the current limit for this key.
    return quotaMonitor.getCapacity(key);
  }

  public final int getPriority() {
    return quotaMonitor.getUsage(key);
  }
}
