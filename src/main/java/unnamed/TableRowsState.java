/*
 * A TerminalTransaction over one row catalog, with rows as its only shared state. onCommit clears
 * rows and queues the read values of a template row. onNotice turns each reply into a row and
 * appends it. onAbort moves the collected rows into the catalog and finishes. onSubmit sends the
 * settings of every catalog entry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import wmt.common.framework.ExecutionHook;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.ValidationError;

/**
 * Reads the rows of a table from the terminal into its catalog and writes them back, each row
 * through the settings the catalog's factory makes for it: the VLAN table of an ethernet card's
 * port configuration (ItemCatalogPanel, one row a VLAN with its membership) and the table of
 * remote addresses (AddressBook, one row a slot: the remote IP address and the remote context).
 * The channel limits (ConfigModel) have no rows on the terminal: they follow the modem capacity
 * model, so a run for them sends nothing and ends at once.
 */
public final class TableRowsState extends TerminalTransaction {
    private final RowCatalog catalog;
    /** What a row is called where one is ignored. */
    private final String rowName;
    /**
     * Holds PanelProvider rows parsed since the last onCommit; onAbort hands them to the catalog.
     */
    private final List rows = new ArrayList();

    public TableRowsState(String name, ExecutionHook session, HasRenderer renderer, ItemCatalogPanel catalog) {
        this(name, session, renderer, catalog, "VLAN");
    }

    public TableRowsState(String name, ExecutionHook session, HasRenderer renderer, AddressBook book) {
        this(name, session, renderer, book, "Remote address");
    }

    /**
     * Shared by the two public catalog constructors. Only the ConfigModel constructor leaves
     * catalog null, and onCommit and onSubmit test for that.
     */
    private TableRowsState(String name, ExecutionHook session, HasRenderer renderer, RowCatalog catalog, String rowName) {
        super(name, session, renderer);
        Preconditions.checkNotNull(catalog);
        this.catalog = catalog;
        this.rowName = rowName;
    }

    public TableRowsState(String name, ExecutionHook session, HasRenderer renderer, ConfigModel limits) {
        super(name, session, renderer);
        Preconditions.checkNotNull(limits);
        this.catalog = null;
        this.rowName = null;
    }

    protected final void onCommit(ConfigStatus status) {
        if (catalog == null) {
            return;
        }
        setMode(2);
        rows.clear();
        // The row at instance 0 is only a template: its settings give the values that make up the
        // read request, and the row itself is not kept.
        ValueBinding[] bindings = catalog.getFirstRange().create(new DottedNumber(0)).createPanel().toArray();
        for (int i = 0; i < bindings.length; i++) {
            // Adds one value per setting in the template's order, which is the order onNotice
            // expects within each reply.
            status.add(bindings[i].getValue(getReadContext()));
        }
    }

    /**
     * Each reply is one row, its values in the order of the row's settings.
     */
    protected final void onNotice(Object[] values) {
        // The instance of the first value names the row. A fresh row is built for that instance
        // from the catalog's first range.
        DottedNumber instance = ((BaseObject) values[0]).getInstance();
        PanelProvider row = catalog.getFirstRange().create(instance);
        ValueBinding[] bindings = row.createPanel().toArray();
        try {
            // values must have at least as many entries as the row has settings. Each value is
            // handed to the setting at the same position.
            for (int i = 0; i < bindings.length; i++) {
                bindings[i].setValue((BaseObject) values[i]);
            }
            // A row is added only if every setting accepted its value. A row whose setting rejects
            // a value is dropped whole.
            rows.add(row);
        } catch (ValidationError e) {
            // Example: rowName "VLAN" and instance part 12 give "VLAN 12 ignored."
            addError(rowName + " " + instance.getPartValue(0) + " ignored.");
        }
    }

    /**
     * At the end of the table the rows read replace the catalog's entries.
     */
    protected final void onAbort() {
        // The catalog's own list is cleared and refilled in place, so anyone holding that list
        // sees the new rows. An empty read leaves the catalog empty.
        List entries = catalog.getItems();
        entries.clear();
        entries.addAll(rows);
        // The index is rebuilt from the new list before listeners are notified, then the
        // transaction ends.
        catalog.rebuildIndex();
        catalog.notifyWith(true);
        finish();
    }

    protected final void onSubmit(ConfigStatus status) {
        if (catalog == null) {
            return;
        }
        List entries = catalog.getItems();
        for (int i = 0; i < entries.size(); i++) {
            // Each entry's settings are read in panel order through the write context, giving one
            // value per setting for each row.
            ValueBinding[] bindings = ((PanelProvider) entries.get(i)).createPanel().toArray();
            for (int j = 0; j < bindings.length; j++) {
                status.add(bindings[j].getValue(getWriteContext()));
            }
        }
    }
}
