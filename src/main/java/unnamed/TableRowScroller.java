/*
 * Runnable that scrolls a table so that a given rectangle is visible. Two scrollers are equal when
 * their rectangles and tables are equal.
 */
package unnamed;

import java.awt.Rectangle;

import javax.swing.JTable;

final class TableRowScroller implements Runnable {
    private final JTable table;
    private final Rectangle rect;

    public TableRowScroller(SortedTablePanel s, JTable table, Rectangle rect) {
        this.table = table;
        this.rect = rect;
    }

    public final void run() {
        table.scrollRectToVisible(rect);
    }

    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TableRowScroller t = (TableRowScroller) o;
        if (!rect.equals(t.rect)) return false;
        if (!table.equals(t.table)) return false;
        return true;
    }

    public final int hashCode() {
        int result;
        result = rect.hashCode();
        // The hash is the table hash plus the rectangle hash times 31, built from the same two
        // fields that equals compares.
        result = table.hashCode() + result * 31;
        return result;
    }
}
