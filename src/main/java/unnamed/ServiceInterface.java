package unnamed;

import wmt.common.framework.CompoundListener;

/**
 * Marker interface with no members of its own.
 */
public interface ServiceInterface extends CompoundListener {
}
