/*
 * Adds no members to CompoundListener; every method comes from that interface.
 */
package unnamed;

import wmt.common.framework.CompoundListener;

public interface ObserverMarker extends CompoundListener {
}
