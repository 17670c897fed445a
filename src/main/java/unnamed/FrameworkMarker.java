/*
 * Marker interface adding no members of its own to CompoundListener.
 */
package unnamed;

public interface FrameworkMarker extends wmt.common.framework.CompoundListener {
	
}
