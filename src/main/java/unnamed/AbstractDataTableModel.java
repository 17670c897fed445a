/*
 * Abstract base for table models, adding nothing to Swing's AbstractTableModel.
 */
package unnamed;

import javax.swing.table.AbstractTableModel;

public abstract class AbstractDataTableModel extends
        AbstractTableModel {
}
