/*
 * A terminal transaction that keeps a ByteArrayStore in step with the generic key table. A read
 * empties every kind in the store and requests the description and value columns, and onNotice
 * stores each returned row under the kind its index names. A write starts an iterator over all
 * kinds in onSubmit. Each onAdjust call queues one kind's description and value, and finish runs
 * once the kinds run out.
 */
package unnamed;

import java.util.Iterator;

/**
 * Reads and writes the values the program keeps on the terminal itself (such as the date history
 * was last cleared), one row of the generic key table a kind: the row is the kind's code, the
 * description its label and the value its bytes.
 */
public final class NodePreferencesListener extends TerminalTransaction {
    private final ByteArrayStore store;

    public NodePreferencesListener(String name, wmt.common.framework.ExecutionHook session,
            wmt.common.framework.HasRenderer renderer, ByteArrayStore store) {
        super(name, session, renderer);
        // A null store is rejected here, so the later reads and writes can use it without checks.
        Preconditions.checkNotNull(store);
        this.store = store;
    }

    /**
     * Reads the rows again; a kind the terminal holds no row of is read as empty (not kept as an
     * edit that Refresh dropped left it).
     */
    protected final void onCommit(ConfigStatus status) {
        setMode(2);
        // The kinds are emptied before the read is queued, so rows delivered to onNotice overwrite
        // these empty defaults.
        for (Iterator kinds = StatType.valueIterator(); kinds.hasNext();) {
            store.storeBytes((StatType) kinds.next(), new byte[0]);
        }
        status.add(new DisplayStringObject(getReadContext(), MibObjectRegistry.engPortalGenericKeyDescription, 0));
        status.add(new OctetStringField(getReadContext(), MibObjectRegistry.engPortalGenericKeyValue, 0));
    }

    /**
     * Rows of kinds this program does not know are left alone.
     */
    protected final void onNotice(Object[] values) {
        // values[1] is taken as the value field, matching the order in which onCommit added the
        // two objects: description first, then value.
        OctetStringField value = (OctetStringField) values[1];
        // The row's first index part is the kind's code, the same code that onAdjust writes under.
        StatType type = StatType.fromCode(value.getInstance().getPartValue(0));
        if (type != null) {
            store.storeBytes(type, value.getData());
        }
    }

    /** The kinds still to write, one row a step: the terminal takes one row a write. */
    private Iterator toWrite;

    protected final void onSubmit(ConfigStatus status) {
        // Each submit gets a new iterator, so the write always restarts at the first kind.
        toWrite = StatType.valueIterator();
        onAdjust(status);
    }

    protected final void onAdjust(ConfigStatus status) {
        // onSubmit must have set toWrite first, or this throws NullPointerException; an exhausted
        // iterator ends the transaction.
        if (!toWrite.hasNext()) {
            finish();
            return;
        }
        StatType type = (StatType) toWrite.next();
        DisplayStringObject description =
            new DisplayStringObject(getWriteContext(), MibObjectRegistry.engPortalGenericKeyDescription, type.getCode());
        description.setDisplayStringOrEmpty(type.getLabel());
        status.add(description);
        OctetStringField value =
            new OctetStringField(getWriteContext(), MibObjectRegistry.engPortalGenericKeyValue, type.getCode());
        // The bytes are written under the kind's code, next to its label as the description, so a
        // later read files them back under the same kind.
        value.setData(store.getBytes(type));
        status.add(value);
    }
}
