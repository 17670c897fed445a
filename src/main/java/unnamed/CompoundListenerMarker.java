/*
 * Marker interface that extends CompoundListener and adds no members of its own.
 */
package unnamed;

public interface CompoundListenerMarker extends wmt.common.framework.CompoundListener {
}
