/*
 * Marker interface that adds nothing to TableSelectionView and only names that contract as another
 * type.
 */
package wmt.common.components;

public interface ConfigurableComponent extends TableSelectionView {
}
