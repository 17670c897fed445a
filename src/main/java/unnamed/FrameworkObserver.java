/*
 * Declares no members of its own beyond those inherited from CompoundListener.
 */
package unnamed;

import wmt.common.framework.CompoundListener;

public interface FrameworkObserver extends CompoundListener {
}
