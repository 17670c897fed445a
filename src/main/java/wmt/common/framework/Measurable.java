/*
 * Contract for an item with a count, names by index, readiness, a timestamp and a priority.
 */
package wmt.common.framework;

public interface Measurable {
  int getCount();

  String nameOf(int i);

  boolean isReady();

  long getTimestamp();

  int getPriority();
}
