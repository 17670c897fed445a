/*
 * Merges BaseListener and CombinedListener into one interface type, with no members of its own.
 */
package unnamed;

import wmt.common.framework.BaseListener;
import wmt.common.framework.CombinedListener;

public interface ExtendedListener2 extends BaseListener, CombinedListener {

}
