package wmt.common.components;

import java.util.ArrayList;
import java.util.List;

import unnamed.PortType;

/**
 * A list of StatsRecord entries indexed by port type code, with an enabled flag.
 */
public final class DataItemList implements Toggleable {
  /** Records in index order. */
  private List items = new ArrayList();
  /** Enable flag. */
  private boolean enabled = true;

  /**
   * Returns the record stored at the given type's code.
   * 
   * @param type Of parameter.
   * 
   * @return The record.
   */
  public final StatsRecord getItem(PortType type) {
    // Records must be added in code order, since a type's code is used directly as the list index;
    // a code past the end throws.
    return (StatsRecord) this.items.get(type.getCode());
  }

  /**
   * Adds the given record to the list.
   * 
   * @param watch To add.
   */
  public final void addItem(StatsRecord watch) {
    // The record's index is its position in insertion order.
    this.items.add(watch);
  }

  public final boolean isActive() {
    return this.enabled;
  }

  /**
   * Sets the enabled state of this list.
   * 
   * @param enabled The enabled state.
   */
  public final void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
}
