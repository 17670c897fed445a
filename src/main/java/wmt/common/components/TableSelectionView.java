/*
 * Combines the inherited view contracts with getters for a Swing ListSelectionModel and
 * TableModel, so callers reach a table's rows and selection.
 */
package wmt.common.components;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import unnamed.IndexedValueSource;

public interface TableSelectionView extends IndexedValueSource, wmt.common.framework.ActivityReporter {

    ListSelectionModel getItems2();
    TableModel getComboBoxModel();
}
