/*
 * Listener contract for per-index flags, values and limits, each read or written by an int index.
 */
package unnamed;

public interface IndexedValueStore extends wmt.common.framework.CompoundListener {
  boolean isSet(int i);

  void setFlag(int i, boolean b);

  int getValue(int i);

  void setValue(int i, int j);

  int getLimit(int i);

  void setLimit(int i, int j);
}
