/*
 * Collects problem labels in a TreeSet, so KeyedLabel's natural ordering decides both their order
 * and which labels count as duplicates. Adding another set merges its labels in.
 */
package wmt.common.framework;

import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * The validity problems found for an item, as labels ordered by failure type; an empty set means
 * the item is valid.
 */
public final class AlarmSet {
  private final SortedSet labels = new TreeSet();

  public AlarmSet() {
  }

  public AlarmSet(final KeyedLabel label) {
    add(label);
  }

  public final void add(final KeyedLabel label) {
    this.labels.add(label);
  }

  public final void add(final AlarmSet other) {
    this.labels.addAll(other.labels);
  }

  public final boolean isEmpty() {
    return this.labels.isEmpty();
  }

  public final boolean isClear() {
    return isEmpty();
  }

  /**
   * The most important problem: the one of the lowest failure type.
   */
  public final KeyedLabel first() {
    // TreeSet.first throws NoSuchElementException on an empty set, so check isEmpty first.
    return (KeyedLabel) this.labels.first();
  }

  /**
   * The labels in failure type order, separated by "; "; empty when there is no problem.
   */
  public final String describe() {
    final StringBuffer buffer = new StringBuffer();
    for (final Iterator i = this.labels.iterator(); i.hasNext(); ) {
      // The separator goes before every label except the first, e.g. labels A and B give "A; B".
      if (buffer.length() > 0) buffer.append("; ");
      buffer.append(((KeyedLabel) i.next()).getLabel());
    }
    return buffer.toString();
  }
}
