/*
 * Marker interface that adds nothing to the table selection contract it extends.
 */
package wmt.common.components;

public interface ConfigPanelView
  extends TableSelectionView
{
}
