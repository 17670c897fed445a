/*
 * Interface that declares nothing of its own beyond what it inherits from BaseListener.
 */
package unnamed;

import wmt.common.framework.BaseListener;

public interface ExtendedListener extends BaseListener {
}
