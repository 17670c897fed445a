/*
 * A CompoundListener that also reports whether it is ready.
 */
package unnamed;

import wmt.common.framework.CompoundListener;

public interface Toggleable extends CompoundListener {

    boolean isReady();

}
