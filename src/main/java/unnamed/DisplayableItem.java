/*
 * A listener-framework interface with one getter for a sensor selection.
 */
package unnamed;

import wmt.common.framework.CompoundListener;

/**
 * A model whose current selection a screen displays.
 */
public interface DisplayableItem extends CompoundListener {
  SensorSelection getItems2();
}
