/*
 * Names a protection view; every method comes from the table selection view.
 */
package wmt.common.components;

public interface ProtectionView extends TableSelectionView {}
