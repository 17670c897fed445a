/*
 * Listener-capable model that returns arrays of displayable indicators, both default and current,
 * for each set id.
 */
package unnamed;

import wmt.common.framework.CompoundListener;
import wmt.common.framework.Displayable;

/**
 * A model that holds sets of indicator parts, each set by its id.
 */
public interface PartArrayProvider extends CompoundListener
{
    Displayable[] getDefaultIndicators(int setId);

    Displayable[] getPartsAt(int setId);
}
