/*
 * Marker interface that adds no members to CompoundListener.
 */
package unnamed;

import wmt.common.framework.CompoundListener;

public interface ListenableComponent extends CompoundListener
{
}
