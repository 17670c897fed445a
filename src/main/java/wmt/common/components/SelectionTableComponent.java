/*
 * Joins the TableSelectionView and ActivityReporter contracts into one type and adds no members.
 */
package wmt.common.components;

import wmt.common.framework.ActivityReporter;

public interface SelectionTableComponent extends TableSelectionView, ActivityReporter {
}
