package unnamed;

import wmt.common.framework.CompoundListener;

/**
 * A model whose contents follow a selection it depends on, and which tells its listeners when they
 * change.
 */
public interface SelectionSource extends CompoundListener {
}
