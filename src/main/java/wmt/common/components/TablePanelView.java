/*
 * Joins TableSelectionView and CompoundListener into one type and declares nothing further.
 */
package wmt.common.components;

import wmt.common.framework.CompoundListener;

public interface TablePanelView extends TableSelectionView, CompoundListener
{
}
