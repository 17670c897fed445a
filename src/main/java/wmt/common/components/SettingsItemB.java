package wmt.common.components;

/**
 * Extends {@link TableSelectionView}.
 *
 */
public interface SettingsItemB extends TableSelectionView {
}
