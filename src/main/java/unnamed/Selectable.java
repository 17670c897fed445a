package unnamed;

import wmt.common.framework.CompoundListener;

/**
 * A compound listener.
 */
public interface Selectable extends CompoundListener {
}
