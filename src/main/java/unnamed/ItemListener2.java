package unnamed;

import wmt.common.framework.CompoundListener;

/**
 * A model whose selected item its listeners follow.
 */
public interface ItemListener2 extends CompoundListener {
}
