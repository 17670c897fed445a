/*
 * A table model that starts with no rows and the given column names, and reports every cell as not
 * editable.
 */
package unnamed;

import javax.swing.table.DefaultTableModel;

final class ReadOnlyTableModel extends DefaultTableModel
{

    public ReadOnlyTableModel( Object[] columnNames )
    {
        super( new Object[][] {}, columnNames );
    }

    public final boolean isCellEditable( final int row, final int column )
    {
        return false;
    }
}
