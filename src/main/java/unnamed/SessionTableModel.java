/*
 * Presents the frame's sessions list as a six-column table. The list is read anew on each call, so
 * the row count follows its current size.
 */
package unnamed;

import javax.swing.table.AbstractTableModel;

public final class SessionTableModel extends AbstractTableModel {

    private EventTableFrame source;

    public SessionTableModel(final EventTableFrame source) {
        super();
        this.source = source;
    }

    @Override
    public final String getColumnName(final int column) {

        switch (column) {
        default:
            // Columns outside 0 to 5 are titled ???.
            return "???";
        case 0:
            return "Session Count";
        case 1:
            return "Type";
        case 2:
            return "Context";
        case 3:
            return "Session";
        case 4:
            return "Instance";
        case 5:
            return "Objects";
        }
    }

    @Override
    public final int getColumnCount() {
        return 6;
    }

    @Override
    public final int getRowCount() {
        // Rows come straight from source.sessions, which the model does not copy.
        return this.source.sessions.size();
    }

    @Override
    public final Object getValueAt(final int row, final int column) {
        // Every column shows the whole row entry.
        return this.source.sessions.get(row);
    }

}
