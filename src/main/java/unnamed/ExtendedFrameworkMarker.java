/*
 * Adds no members to CompoundListener; implementers need only that interface's methods.
 */
package unnamed;

import wmt.common.framework.CompoundListener;

public interface ExtendedFrameworkMarker extends CompoundListener {
}
