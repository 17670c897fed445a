/*
 * Collects text rows under a lock from any thread and releases them in batches when flush runs.
 * Each row becomes string values that go to the attached dialog, if any, and, joined by tabs, to
 * the logger named wmt. Attaching a SelectionPanel registers a TargetRefreshListener built on this
 * queue, and access$700 lets a row name its context by the component that model holds for it. Rows
 * enqueued before any model is attached wait in the list until a flush.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import wmt.common.framework.ContextId;
import wmt.common.framework.Element2;

/**
 * Texts that the terminal's tables hand on, each kept as a row with the context it came from.
 * The rows wait until the logical components model reports a change, so that the context can be
 * named by its component; then they go to the log, one line a row, and to the warning dialog
 * that is attached, each row a warning.
 */
public final class UpdateQueue {

    private static final Logger logger = Logger.getLogger("wmt");

    /**
     * Raw list of ValueRow objects, guarded by this object's monitor in enqueue and flush.
     */
    private final List rows = new ArrayList();

    private SelectionPanel components;

    private MessageDialog dialog;

    /**
     * Names the contexts after the components of this model, and flushes on each of its events.
     */
    public final void attach(SelectionPanel model) {
        this.components = model;
        model.addListener(new TargetRefreshListener(this));
    }

    /**
     * Shows the rows that are flushed from now on as warnings in this dialog.
     */
    public final void attach(MessageDialog dialog) {
        this.dialog = dialog;
    }

    public final synchronized void enqueue(ContextId context, ProfileKey[] keys, String text) {
        this.rows.add(new ValueRow(this, context, keys, text));
    }

    /**
     * Writes every waiting row to the log and empties the queue.
     */
    public final void flush() {
        // The rows are copied and cleared inside the lock, then rendered and logged outside it, so
        // a row enqueued during the loop waits for the next flush rather than being lost or
        // written twice.
        Object[] waiting;
        synchronized (this) {
            waiting = this.rows.toArray();
            this.rows.clear();
        }
        for (int i = 0; i < waiting.length; i++) {
            String[] values = ((ValueRow) waiting[i]).toValues();
            // The dialog field is read without the lock; with no dialog attached, only the log
            // gets the row.
            if (this.dialog != null) {
                this.dialog.queueMessages(values);
            }
            StringBuffer line = new StringBuffer();
            for (int j = 0; j < values.length; j++) {
                // A tab goes between values and none before the first: values a, b and c give a,
                // tab, b, tab, c.
                line.append(j == 0 ? "" : "\t").append(values[j]);
            }
            logger.info(line.toString());
        }
    }

    /**
     * The component that the attached model holds for the context, or the context itself before
     * a model is attached or where it holds none.
     */
    static Object access$700(UpdateQueue queue, ContextId context) {
        // Falls back to the context itself when no model is attached or getChannelById returns
        // null, so the result is never null for a non-null context.
        Element2 component = queue.components == null ? null
                : queue.components.getChannelById(context);
        return component != null ? (Object) component : context;
    }
}
