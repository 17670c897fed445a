package wmt.common.components;

/**
 * Marker type for table selection views that select sensors.
 */
public interface SensorSelectable extends TableSelectionView {
}
