/*
 * Combines the tree-view contract and compound-event listening into one interface, adding no
 * members.
 */
package wmt.common.components;

import wmt.common.framework.CompoundListener;

public interface CircuitSourceView
    extends TreeView, CompoundListener
{
}
