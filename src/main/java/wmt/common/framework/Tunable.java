/*
 * Contract for an indexed setting with a size, values, a limit and a change handler.
 */
package wmt.common.framework;

import unnamed.StateChangeListener;

public interface Tunable {
  int getIndex();

  void setIndex(int i);

  int getSize();

  int[] getValues();

  void setHandler(StateChangeListener o);

  void setLimit(int i);
}
