/*
 * Forwards every tree change, whether nodes changed, were inserted or removed or the structure
 * changed, to the table adapter as one full data change. What the event says was touched is
 * ignored, so the table is refreshed as a whole each time.
 */
package unnamed;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

final class TreeTableChangeListener implements TreeModelListener
{
    private TreeTableAdapter table;

    TreeTableChangeListener( TreeTableAdapter table )
    {
        this.table = table;
    }

    public final void treeNodesChanged( TreeModelEvent event )
    {
        table.fireTableDataChanged();
    }

    public final void treeNodesInserted( TreeModelEvent event )
    {
        table.fireTableDataChanged();
    }

    public final void treeNodesRemoved( TreeModelEvent event )
    {
        table.fireTableDataChanged();
    }

    public final void treeStructureChanged( TreeModelEvent event )
    {
        table.fireTableDataChanged();
    }
}
