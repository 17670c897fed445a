/*
 * Adds no methods; it only names a kind of table selection view.
 */
package wmt.common.components;

public interface ProtectableComponent extends TableSelectionView {}
