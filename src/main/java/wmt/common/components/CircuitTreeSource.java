/*
 * Joins table-selection viewing and activity reporting into one interface, declaring no members.
 */
package wmt.common.components;

import wmt.common.framework.ActivityReporter;

public interface CircuitTreeSource
    extends TableSelectionView, ActivityReporter
{
}
