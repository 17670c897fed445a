package unnamed;

import wmt.common.framework.CompoundListener;

/**
 * A model that holds the tributaries of a card and tells its listeners of their changes.
 */
public interface TributaryOwner extends CompoundListener {
}
