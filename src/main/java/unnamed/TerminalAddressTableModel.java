/*
 * Holds PortEntry rows behind a Swing table with its own selection model. addLater posts a
 * StartupTask to the event queue, insertEntry adds a row and fires an event, and scheduleResolve
 * gives a DeferredRefresh to the background runner. applyToMatching and applyFromMatching share
 * descriptions between rows whose addresses have equal bytes.
 */
package unnamed;

import java.awt.EventQueue;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import wmt.common.app.StartupModel;
import wmt.common.app.HostResolver;
import wmt.common.app.PortEntry;

/**
 * Read-only table of port entries; rows change only through the static helpers, which fire
 * cell-change events to listeners.
 */
public final class TerminalAddressTableModel implements TableModel {

    public final int getColumnCount() {
        return columnNames.length;
    }

    public final int getRowCount() {
        return rows.size();
    }

    public final boolean isCellEditable(int row, int column) {
        return false;
    }

    public final Class getColumnClass(int column) {
        // Reports Boolean for column 0 and String for columns 1 and 2, although column 1's value
        // is the PortEntry itself.
        return columnClasses[column];
    }

    /**
     * Column 1 returns the whole entry so its renderer can format the address; -1 likewise yields
     * the entry.
     */
    public final Object getValueAt(int row, int column) {
        // An out-of-range row throws from the list's get before the column is checked.
        PortEntry entry = (PortEntry) rows.get(row);
        Object value = entry;
        switch(column) {
        case -1:
            break;

        case 0:
            // Column 0 is whether the entry has a description. Columns -1 and 1 keep value as the
            // entry.
            value = new Boolean(entry.hasDescription());
            break;

        case 1:
            break;

        case 2:
            value = entry.getDescription();
            break;

        default:
            // Any other column throws; for example, column 3 gives "Invalid column index: 3".
            throw new RuntimeException((new StringBuffer()).append("Invalid column index: ").append(column)
                .toString());
        }
        return value;
    }

    /**
     * JTable calls this only for editable cells, and isCellEditable always returns false.
     */
    public final void setValueAt(Object theValue, int row, int column) {

    }

    public final String getColumnName(int columnIndex) {
        return columnNames[columnIndex];
    }

    public final void addTableModelListener(TableModelListener listener) {
        // Listeners are kept in a list, so one added twice receives every event twice.
        listeners.add(listener);
    }

    public final void removeTableModelListener(TableModelListener l) {
        listeners.remove(l);
    }

    /**
     * Insertion is posted to the event queue so rows and listeners are touched only on the event
     * dispatch thread.
     */
    public final void addLater(PortEntry entry) {
        EventQueue.invokeLater(new StartupTask(this, entry));
    }

    /**
     * Entries match only when both have addresses with identical raw bytes; a null address never
     * matches anything.
     */
    private static boolean hasSameAddress(PortEntry e1, PortEntry e2) {
        InetAddress a1 = e1.getAddress();
        InetAddress a2 = e2.getAddress();
        boolean result = a1 != null && a2 != null
            && Arrays.equals(a1.getAddress(), a2.getAddress());
        return result;
    }

    private void fireCellChanged(int row, int col) {
        // The fourth constructor argument is the column and the fifth is the event type. Column -1
        // means all columns; col 1 gives TableModelEvent.INSERT, as insertEntry uses, and col 0
        // gives UPDATE, as the apply methods use.
        fireTableChanged(((TableModelEvent) (new TableModelEvent(this, row, row, -1, col))));
    }

    private void fireTableChanged(TableModelEvent event) {
        // Listeners are called in the order they were added, on the caller's thread.
        Iterator it = listeners.iterator();
        do {
            if (!it.hasNext()) {
                break;
            }
            TableModelListener l = (TableModelListener) it.next();
            l.tableChanged(event);
        } while (true);
    }

    /**
     * Raw list of PortEntry. It is package-visible so the static helpers can reach it.
     */
    final List rows;

    public TerminalAddressTableModel() {
        rows = new ArrayList();
        listeners = new ArrayList();
        dispatcher = new HostResolver();
        selectionModel = new DefaultListSelectionModel();
        updater = new BackgroundRunner();
        // 0 is single selection, so selecting the preferred row replaces any earlier selection.
        selectionModel.setSelectionMode(0);
    }

    public final ListSelectionModel getSelectionModel() {
        return selectionModel;
    }

    /**
     * Entries already present (by equals) are ignored, so duplicates never appear in the table.
     */
    static void insertEntry(TerminalAddressTableModel model, PortEntry entry) {
        int index;
        // indexOf uses PortEntry.equals. A duplicate fires no event and leaves the selection
        // unchanged.
        if ((index = model.rows.indexOf(entry)) == -1) {
            // preferred entries go to the top and get selected
            int row;
            // Preferred entries go to the top and get selected; others are appended.
            if (StartupModel.isDefaultHost(entry.getName())) {
                row = 0;
            } else {
                row = model.rows.size();
            }
            // Example: with three rows, an ordinary entry goes to index 3, while a preferred entry
            // goes to index 0 and moves the others down by one.
            model.rows.add(row, entry);
            model.fireCellChanged(row, 1);
            if (row == 0) {
                // Only a row inserted at index 0 is selected. A later preferred entry becomes the
                // new top row and takes over the selection.
                model.selectionModel.setSelectionInterval(row, row);
            }
        }
    }

    static void scheduleResolve(TerminalAddressTableModel model, PortEntry entry) {
        // Queues work for the entry on the model's BackgroundRunner and returns at once.
        model.updater.execute(new DeferredRefresh(model, entry));
    }

    /**
     * Spreads a resolved description to every row sharing the entry's address, firing a change per
     * updated row.
     */
    static void applyToMatching(TerminalAddressTableModel model, PortEntry entry) {
        // The precondition is checked only when assertions are enabled.
        assert entry.hasDescription();
        // Every matching row is updated, including the entry itself if it is in the list. For
        // example, rows 1 and 4 sharing its address each get copyFrom and an UPDATE event.
        for (int i = 0; i < model.rows.size(); i++) {
            PortEntry other = (PortEntry) model.rows.get(i);
            if (hasSameAddress(entry, other)) {
                other.copyFrom(entry);
                model.fireCellChanged(i, 0);
            }
        }
    }

    /**
     * Copies a description into the unresolved entry from the first described row with the same
     * address, then stops.
     */
    static void applyFromMatching(TerminalAddressTableModel model, PortEntry entry) {
        assert !entry.hasDescription();
        for (int i = 0; i < model.rows.size(); i++) {
            PortEntry other;
            // Only the first described match is used; later rows are not looked at.
            if ((other = (PortEntry) model.rows.get(i)).hasDescription() && hasSameAddress(entry, other)) {
                entry.copyFrom(other);
                // The event names row i, the source row, not the entry's own row; the entry need
                // not be in the list at all.
                model.fireCellChanged(i, 0);
                return;
            }
        }
    }

    /**
     * Column 0 has an empty header.
     */
    private static final String columnNames[] = { "", "IP Address", "Terminal Name" };
    private static final Class columnClasses[] = { Boolean.class, String.class, String.class };
    private final List listeners;
    final HostResolver dispatcher;
    ListSelectionModel selectionModel;
    BackgroundRunner updater;
}
