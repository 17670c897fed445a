/*
 * Holds rows for an EventTableModel and keeps them sorted by a ColumnComparator that starts on
 * "name". A selection index from outside maps to a sort column, and getSelectedIndex reverses that
 * mapping. The listener registered in the constructor receives the sorter's changes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import wmt.common.components.ColumnComparator;
import wmt.common.components.EventTableModel;

public final class SortableTableModel extends EventTableModel {
    
    List rows = new ArrayList();
    ColumnComparator columnSorter = new ColumnComparator("name");
    
    public SortableTableModel() { columnSorter.addListener(new SortOnUpdateListener(this)); }

    public final void setRows(List list) {
        // The caller's list is copied, so later changes to it do not affect the table.
        rows = new ArrayList(list);
        Collections.sort(rows, columnSorter);
        fireTableDataChanged();
    }

    public final void setSelectedIndex(int i) {
        
        int col;
        // Maps selection index to sort column: 0 to 0, 1 to 2, 2 to 1, 3 to 5, 4 to 3, 5 to 4; any
        // other index falls back to column 4.
        switch(i) {
            case 0: col = 0; break;
            case 1: col = 2; break;
            case 2: col = 1; break;
            case 3: col = 5; break;
            case 4: col = 3; break;
            case 5: col = 4; break;
            default: col = 4; break;
        }
           
        // A newly chosen column starts descending, and choosing the current column again flips the
        // direction; for example, index 1 while column 2 is ascending gives column 2 descending.
        boolean asc = false;
        if(columnSorter.getSortColumn() == col){
            asc = !columnSorter.isAscending();
        }
        
        columnSorter.setSort(col, asc);
    }

    /**
     * Reports the sort direction: true means ascending.
     */
    public final boolean hasSelection() { return columnSorter.isAscending(); }

    public final int getSelectedIndex() {
        
        // Reverses the mapping in setSelectedIndex, so column 5 gives 3, column 3 gives 4, column
        // 4 gives 5, and an unmapped column gives -1.
        switch(columnSorter.getSortColumn()) {
            case 0: return 0;
            case 1: return 2;
            case 2: return 1;
            case 3: return 4;
            case 4: return 5;
            case 5: return 3;
            default: return -1;
        }

    }

    protected final List getEvents() { return rows; }    
}
