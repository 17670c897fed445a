/*
 * Marker interface that adds no methods to CompoundListener.
 */
package unnamed;

import wmt.common.framework.CompoundListener;

public interface ServiceMarker extends CompoundListener {

}
