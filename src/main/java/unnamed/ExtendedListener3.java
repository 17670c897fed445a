/*
 * Alias of CompoundListener that adds no methods of its own.
 */
package unnamed;

import wmt.common.framework.CompoundListener;

public interface ExtendedListener3 extends CompoundListener {

}
