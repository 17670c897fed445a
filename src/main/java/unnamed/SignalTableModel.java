/*
 * SignalTableModel adds no members of its own to TableModel.
 */
package unnamed;

import javax.swing.table.TableModel;

public interface SignalTableModel
    extends TableModel
{
}
