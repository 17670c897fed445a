/*
 * An abstract AbstractTableModel with one package-visible field, rowCount, which subclasses in the
 * package can read and set.
 */
package unnamed;

import javax.swing.table.AbstractTableModel;

/**
 * A table model that remembers the row count it last reported to its listeners, so a change can be
 * told as rows inserted or deleted.
 */
abstract class RowTrackingTableModel extends AbstractTableModel {
    int rowCount;
}
