package wmt.common.components;

/**
 * Extends {@link TableSelectionView}.
 *
 */
public interface SettingsItemA extends TableSelectionView {
}
