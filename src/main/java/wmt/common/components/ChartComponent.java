/*
 * Combines the table selection view and activity reporter contracts into one type with no members
 * of its own.
 */
package wmt.common.components;

import wmt.common.framework.ActivityReporter;

public interface ChartComponent extends TableSelectionView, ActivityReporter
{
}
