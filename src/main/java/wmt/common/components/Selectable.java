/*
 * Adds nothing to TableSelectionView; it only marks a type as Selectable.
 */
package wmt.common.components;

public interface Selectable extends TableSelectionView {}
