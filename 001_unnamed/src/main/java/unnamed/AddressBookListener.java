package unnamed;

import java.util.ArrayList;
import java.util.List;

import wmt.common.framework.ValidationError;

/**
 * Reads the terminal's table of remote addresses (one row a slot: the remote IP address and the
 * remote context) into the AddressBook, and writes the book's entries back, each through the
 * settings the book's factory makes for its row.
 */
public final class AddressBookListener extends TerminalTransaction {
    private final AddressBook book;
    private final List rows = new ArrayList();

    public AddressBookListener(String name, wmt.common.framework.ExecutionHook session,
            wmt.common.framework.HasRenderer renderer, AddressBook book) {
        super(name, session, renderer);
        Preconditions.checkNotNull(book);
        this.book = book;
    }

    protected final void onCommit(ConfigStatus status) {
        setMode(2);
        rows.clear();
        ValueBinding[] bindings = book.getFirstRange().create(new DottedNumber(0)).createPanel().toArray();
        for (int i = 0; i < bindings.length; i++) {
            status.add(bindings[i].getValue(getReadContext()));
        }
    }

    /**
     * Each reply is one row, its values in the order of the row's settings.
     */
    protected final void onNotice(Object[] values) {
        DottedNumber instance = ((BaseObject) values[0]).getInstance();
        PanelProvider row = book.getFirstRange().create(instance);
        ValueBinding[] bindings = row.createPanel().toArray();
        try {
            for (int i = 0; i < bindings.length; i++) {
                bindings[i].setValue((BaseObject) values[i]);
            }
            rows.add(row);
        } catch (ValidationError e) {
            addError("Remote address " + instance.getPartValue(0) + " ignored.");
        }
    }

    /**
     * At the end of the table the rows read replace the book's entries.
     */
    protected final void onAbort() {
        List entries = book.getItems();
        entries.clear();
        entries.addAll(rows);
        book.rebuildIndex();
        book.notifyWith(true);
        finish();
    }

    protected final void onSubmit(ConfigStatus status) {
        List entries = book.getItems();
        for (int i = 0; i < entries.size(); i++) {
            ValueBinding[] bindings = ((PanelProvider) entries.get(i)).createPanel().toArray();
            for (int j = 0; j < bindings.length; j++) {
                status.add(bindings[j].getValue(getWriteContext()));
            }
        }
    }
}
