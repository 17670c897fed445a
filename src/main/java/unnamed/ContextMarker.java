/*
 * Marker interface that adds no members to the framework's CompoundListener.
 */
package unnamed;

public abstract interface ContextMarker extends wmt.common.framework.CompoundListener
{
}
