/*
 * Mouse listener for a table header that sorts the model by the clicked column. A click on the
 * current sort column inverts the order, a click on any other column makes it the sort column, and
 * the header is then resized and repainted.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

public final class SortHeaderListener extends MouseAdapter
{
    private SortedTableModel2 sortModel;
    
    public SortHeaderListener(SortedTableModel2 sortModel)
    {
        this.sortModel = sortModel;
    }
    
    public final void mouseClicked(MouseEvent event)
    {
        JTableHeader source;
        TableColumnModel columnModel;
        int columnIndexAtX = (columnModel = (source = (JTableHeader)event.getSource()).getColumnModel()).getColumnIndexAtX(event.getX());
        int modelIndex;
        // Clicks outside any column give -1 and are ignored.
        if (columnIndexAtX != -1 && (modelIndex = columnModel.getColumn(columnIndexAtX).getModelIndex()) != -1)
        {
            // Clicking the sorted column flips the direction, any other column becomes the sort column
            if (modelIndex == sortModel.getSortColumn())
				sortModel.setSortInverted(!sortModel.isSortInverted());
			else
				sortModel.setSortColumn(modelIndex);
			source.resizeAndRepaint();
        }
    }
}
