/*
 * Marker type that adds no members of its own to CompoundListener.
 */
package unnamed;

import wmt.common.framework.CompoundListener;

public interface Viewable2 extends CompoundListener {
}
