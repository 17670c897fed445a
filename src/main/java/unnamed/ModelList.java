/*
 * Exposes an active flag and the Element2 array that the model holds.
 */
package unnamed;

import wmt.common.framework.Element2;

/**
 * A model that holds the terminal's components once it is active.
 */
public interface ModelList
{
    boolean isActive6();

    Element2[] getItems2();
}
