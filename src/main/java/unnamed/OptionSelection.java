/*
 * getText gives the offered capacities and getItems2 the current one, while isAllowed tells
 * whether a desired capacity may be selected.
 */
package unnamed;

import wmt.common.framework.CapacityType;

/**
 * A capacity chosen among the options a source offers.
 */
public interface OptionSelection {
  CapacityType[] getText();

  CapacityType getItems2();

  void setSelected(CapacityType selected);

  boolean isAllowed(CapacityType desired);
}
