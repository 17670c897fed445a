/*
 * Marker interface that adds no members to CompoundListener, which it extends.
 */
package wmt.common.components;

import wmt.common.framework.CompoundListener;

public interface ComponentView
    extends CompoundListener
{
}
