/*
 * Orders row indexes rather than values: each argument must be an Integer row number. Rows are
 * compared by applying the given comparator to the owner's model values in the fixed column, so
 * rows 4 and 7 compare as their column values. Any other argument type throws ClassCastException.
 */
package unnamed;

import java.util.Comparator;

final class RowIndexComparator implements Comparator
{
    private Comparator comparator;

    private Source column;

    private SortedTableModel owner;

    RowIndexComparator( SortedTableModel owner, Comparator comparator, Source column )
    {
        this.owner = owner;
        this.comparator = comparator;
        this.column = column;
    }

    public final int compare( Object a, Object b )
    {
        int rowA = ( (Integer) a).intValue();
        int rowB = ( (Integer) b).intValue();
        Object keyA = owner.model.getValueAt( rowA, column );
        Object keyB = owner.model.getValueAt( rowB, column );
        return comparator.compare( keyA, keyB );
    }
}
