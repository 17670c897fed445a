/*
 * Read-only Measurable view of one ConnectionType on a LinkComponent. Every getter forwards to the
 * aggregator with the stored key, and getCount reports the aggregator's minimum level for that
 * key.
 */
package wmt.common.framework;

final class CounterView implements Measurable {

  private ConnectionType key;
  private LinkComponent aggregator;

  CounterView(final LinkComponent c, final ConnectionType lk) {
    aggregator = c;
    key = lk;
  }

  public final int getCount() {
    return aggregator.getMinLevel(key);
  }

  public final boolean isReady() {
    return aggregator.isReady(key);
  }

  public final long getTimestamp() {
    return aggregator.getTimestamp(key);
  }

  public final int getPriority() {
    return aggregator.getPriority(key);
  }

  public final String nameOf(final int index) {
    return aggregator.nameOf(key, index);
  }
}
