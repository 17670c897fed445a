/*
 * Adds one boolean query, getItems2, to what a CompoundListener must implement.
 */
package unnamed;

import wmt.common.framework.CompoundListener;

/**
 * The listener side of a grid model, and whether its cells have a resolution to show.
 */
public interface GridContract extends CompoundListener {

    boolean getItems2();
}
