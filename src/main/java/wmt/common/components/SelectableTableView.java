package wmt.common.components;

import unnamed.IndexedValueSource;

/**
 * Marker interface that only combines the listed views into one type.
 */
public interface SelectableTableView extends IndexedValueSource, CommitAware, TableSelectionView, wmt.common.framework.CompoundListener {

}
