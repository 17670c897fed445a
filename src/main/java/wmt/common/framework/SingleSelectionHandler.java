package wmt.common.framework;

import java.util.Iterator;
import java.util.List;

final class SingleSelectionHandler implements StatefulControllerListener {
  private ListenerHub elements;

  /**
   * Constructor.
   *
   * @param c Holder of multiple objects which toggle values of each
   *          other.
   */
  public SingleSelectionHandler(ListenerHub c) {
    this.elements = c;
  }

  /**
   * Toggles corresponding entries in other holders.
   */
  public final void handle(StatefulController o) {
    StatefulController source;

    // Only a non-default source clears the others, so at most one holder keeps a non-default
    // value.
    if (!(source = o).isDefault()) {
      // Clear values that are not equal to the source.
      Iterator iter = this.elements.listeners.iterator();
      StatefulController holder;
      while (iter.hasNext()) {
        if ((holder = (StatefulController)iter.next()) != source &&
            !holder.isDefault()) {
          holder.clearValue();
        }
      }
    }
  }
}
