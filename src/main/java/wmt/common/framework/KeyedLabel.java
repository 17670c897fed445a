/*
 * Immutable pair of a FailureType key and a label, ordered by key alone but equal only when key
 * and label both match.
 */
package wmt.common.framework;

import unnamed.Preconditions;

public final class KeyedLabel implements Comparable {

  private final FailureType key;
  private final String label;

  public KeyedLabel(final FailureType key, final String label) {
    Preconditions.check(key, label);
    this.key = key;
    this.label = label;
  }

  public final String getLabel() {
    return label;
  }

  public final FailureType getKey() {
    return key;
  }

  /**
   * Entries that share a key compare as 0 even when their labels differ, so a sorted set keeps
   * only one of them. Any object that is not a KeyedLabel sorts before this one.
   */
  public final int compareTo(final Object object) {
    if (!(object instanceof KeyedLabel)) return 1;
    final KeyedLabel entry = (KeyedLabel) object;
    return key.compareTo(entry.key);
  }

  public final boolean equals(final Object object) {
    if (this == object) return true;
    if (object == null || getClass() != object.getClass()) return false;
    final KeyedLabel entry = (KeyedLabel) object;
    if ((label.equals(entry.label) == false)) return false;
    if ((key.equals(entry.key) == false)) return false;
    return true;
  }

  /**
   * Covers both fields, as equals does; e.g. key hash 2 and label hash 5 give 2 * 29 + 5 = 63.
   */
  public final int hashCode() {
    return key.hashCode() * 29 + label.hashCode();
  }
}
