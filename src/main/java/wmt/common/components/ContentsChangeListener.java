/*
 * Forwards only contents-changed events to the table's comboContentsChanged. Added and removed
 * intervals are ignored. The public constructor delegates to the private one.
 */
package wmt.common.components;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

final class ContentsChangeListener implements ListDataListener
{
    public final void intervalAdded(ListDataEvent event) { }
    public final void intervalRemoved(ListDataEvent event) { }
    public final void contentsChanged(ListDataEvent event) { table.comboContentsChanged(event); }

    private TributaryConfigTable table;

    private ContentsChangeListener(TributaryConfigTable table, byte ignored)
    {
        this.table = table;
    }

    ContentsChangeListener(TributaryConfigTable table)
    {
        this(table, (byte) 0);
    }
}
