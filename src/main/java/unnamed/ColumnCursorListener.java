package unnamed;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Listens for mouse motion and updates the JTable cursor,
 * based on current column state.
 */
final class ColumnCursorListener
        extends MouseMotionAdapter {
    private DataTablePanel owner;

    ColumnCursorListener(final DataTablePanel owner) {
        super();
        this.owner = owner;
    }

    /**
     * column and viewColumn come from the same call, so they always agree; any index from -1 up to
     * past the definition list falls back to the default cursor.
     */
    public final void mouseMoved(final MouseEvent e) {
        Cursor cursor = null;
        // get column index of mouse point
        final int column
            = owner.table.columnAtPoint(e.getPoint());
        // get column index of mouse point again for the -1 check
        final int viewColumn
            = owner.table.columnAtPoint(e.getPoint());
        // get column definition
        if (column >= 0 &&
            viewColumn != -1 &&
            column < owner.columns.size()) {
            final ColumnDefinition info
                = (ColumnDefinition) owner.columns.get(column);
            // if column is not null
            if (info != null) {
                // set cursor for that column
                cursor = info.getCursor();
            }
        }
        // if a cursor is assigned
        if (cursor != null) {
            // set cursor
            owner.table.setCursor(cursor);
        } else {
            // otherwise use default cursor
            owner.table.setCursor(owner.defaultCursor);
        }
    }
}
