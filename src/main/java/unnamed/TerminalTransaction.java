/*
 * Drives one read or write run against a terminal step by step and turns its outcome into a single
 * result event. setIndex starts a run and either sends the prepared objects or calls step. step
 * asks a subclass hook for the step's objects, then sends them with a range chosen from state and
 * mode, or calls finish when the hook gives none. The state field (0 idle, 1 read, 2 write),
 * together with done and reported, is shared by the start, step, finish and report paths. That is
 * why step rechecks them after each hook: a hook may have ended the run or started a read-back.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import wmt.common.framework.ConnectionManager;
import wmt.common.framework.ExecutionHook;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.IndexedItem;
import wmt.common.framework.ResultEvent;
import wmt.common.framework.ResultEventListener;
import wmt.common.framework.Status;

/**
 * Reads (index 1) or writes (index 2) a set of objects on the terminal in one or more steps.
 * A read first sends what prepare adds and hands the reply to onReport, then sends what
 * onCommit adds, gives each reply to onNotice and asks onRetry for the next step (in a table walk,
 * which the terminal answers row by row, the objects for the next row); a write sends
 * what onSubmit adds and asks onAdjust for the next step. A step that adds nothing, or a call to
 * finish, ends the run; a write that shouldConnect is then read back. Listeners get one result
 * event a run: success, success with the messages that addMessage gathered, failure when the
 * terminal refused a status, or not responding.
 */
public abstract class TerminalTransaction implements IndexedItem, AlarmChangeListener {
    /** 0 reads single objects; 1 and 2 walk a table, where status 33 ends it through onAbort. */
    int mode = 0;
    /** Nonzero statuses that a reply may carry without failing the run. */
    int[] acceptedCodes = new int[0];
    /** Set by finish; no step runs after it. */
    boolean done = false;
    private final String name;
    private final ExecutionHook hook;
    private final HasRenderer renderer;
    /**
     * Each listener is held once, and report iterates over a copy, so a listener may add or remove
     * listeners while it is being told.
     */
    private final List listeners = new ArrayList();
    /**
     * Kept across a write and its read-back, because setIndex clears it only when readBack is
     * unset; finish reports its lines as a warning when it is not empty.
     */
    private final List messages = new ArrayList();
    /**
     * 0 when idle, otherwise the index of the running run: 1 for a read, 2 for a write.
     */
    private int state = 0;
    private int rowLimit = 0;
    /**
     * Counted by addResult for each row handed to onNotice, and compared with rowLimit by nextRow.
     */
    private int rows = 0;
    /**
     * Set by report and cleared by setIndex, so fail and finish never send a second event for the
     * same run.
     */
    private boolean reported = false;
    /**
     * The last availability seen, which alarmChanged passes to onStateChanged as the earlier
     * value.
     */
    private boolean available = true;
    /**
     * True only while finish restarts a write as a read, so that setIndex keeps the write's
     * messages.
     */
    private boolean readBack = false;
    /**
     * The session of the last send; reset releases it, and nextRow gives it fresh objects during a
     * table walk.
     */
    private Packet packet;

    public TerminalTransaction(String name, ExecutionHook hook, HasRenderer renderer) {
        Preconditions.requireNonNull(name, hook, renderer);
        this.name = name;
        this.hook = hook;
        this.renderer = renderer;
    }

    public final String getName() {
        return name;
    }

    public final String getLabel() {
        return name;
    }

    public final int getIndex() {
        return state;
    }

    /**
     * 1 reads, 2 writes, 0 does nothing. Only an idle transaction may be started.
     */
    public final void setIndex(int index) {
        // The check comes before the index 0 case, so even a no-op call on a running transaction
        // throws.
        if (state != 0) {
            throw new IllegalStateException(name + " is already running");
        }
        if (index == 0) {
            return;
        }
        if (index != 1 && index != 2) {
            throw new IllegalArgumentException("index " + index);
        }
        // A read that shouldCommit declines leaves the transaction idle and reports nothing.
        if (index == 1 && !shouldCommit()) {
            return;
        }
        state = index;
        done = false;
        reported = false;
        mode = 0;
        rowLimit = 0;
        rows = 0;
        if (!readBack) {
            messages.clear();
        }
        readBack = false;
        ConfigStatus status = new ConfigStatus();
        // A write keeps what the last read prepared: prepare clears what the read fills again.
        if (index == 1) {
            prepare(status);
        }
        // Only a read can reach here with objects. A write always starts with onSubmit through
        // startWrite, and a read with nothing prepared goes straight to onCommit.
        if (status.size() > 0) {
            send(status, new TransactionReplyHandler(this));
        } else if (state == 2) {
            startWrite(this);
        } else {
            retry(this, true);
        }
    }

    /** Stops a run: the open session is cancelled and no result is reported. */
    public final void reset() {
        // Nulling the packet stops nextRow from feeding further rows into it. reported is left as
        // it is until the next setIndex clears it.
        TerminalConnection.release(packet);
        packet = null;
        done = true;
        state = 0;
    }

    public final void addListener(ResultEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void removeListener(ResultEventListener listener) {
        listeners.remove(listener);
    }

    /** The context that objects are read from: the device the renderer names. */
    protected final SlotContext getReadContext() {
        return SlotContext.fromId(renderer.getRenderer().getName(), true);
    }

    /**
     * The context that objects are written to: the same device, as the program's other writers
     * (log-in, component requests, the commit) address it.
     */
    protected final SlotContext getWriteContext() {
        // Built exactly like getReadContext, so reads and writes address the same context.
        return SlotContext.fromId(renderer.getRenderer().getName(), true);
    }

    protected final void setMode(int mode) {
        this.mode = mode;
    }

    /** Bounds a table walk to the given number of rows; 0 leaves it unbounded. */
    protected final void setTimeout(int rows) {
        this.rowLimit = rows;
    }

    /** Records that a value read from the terminal was replaced by another. */
    protected final void addMessage(String field, String value, String replacement) {
        // For example, field "port", value "80" and replacement "8080" give "port: 80 was replaced
        // by 8080".
        messages.add(field + ": " + value + " was replaced by " + replacement);
    }

    /** Sets the nonzero statuses that a reply may carry without failing the run. */
    protected final void setAcceptedCodes(int[] codes) {
        acceptedCodes = codes;
    }

    /** Records a line to be reported with the result, as the transactions name their warnings. */
    protected final void addError(String line) {
        messages.add(line);
    }

    protected final void addError(String field, String value, String replacement) {
        addMessage(field, value, replacement);
    }

    protected final void addError(String[] lines) {
        addWarnings(lines);
    }

    /** Records warnings to be reported with the result. */
    protected final void addWarnings(String[] lines) {
        for (int i = 0; i < lines.length; i++) {
            messages.add(lines[i]);
        }
    }

    /**
     * The value cut to at most max characters; a cut value is recorded as a message under the
     * label.
     */
    protected final String prefixOf(String label, String value, int max) {
        // A null or short value is returned as it is, with no message. For example, "abcdef" with
        // max 4 returns "abcd" and records "label: abcdef was replaced by abcd".
        if (value == null || value.length() <= max) {
            return value;
        }
        String prefix = value.substring(0, max);
        addMessage(label, value, prefix);
        return prefix;
    }

    /** Ends the run. A write that shouldConnect is read back before its result is reported. */
    protected final void finish() {
        // Repeated calls are ignored, since hooks, failure paths and step may each call finish for
        // the same run.
        if (done) {
            return;
        }
        done = true;
        // state is set to 0 first so that setIndex passes its idle check. setIndex then clears
        // done and reported, and the read-back reports once for both runs.
        if (state == 2 && !reported && shouldConnect()) {
            state = 0;
            readBack = true;
            setIndex(1);
            readBack = false;
            return;
        }
        if (!reported) {
            if (messages.isEmpty()) {
                sendSimple();
            } else {
                // Every gathered line becomes an argument of a WARNING; with no lines the result
                // is a plain SUCCESS with no arguments.
                report(Status.WARNING, (String[]) messages.toArray(new String[0]));
            }
        }
    }

    /** Reports success, whatever messages were gathered. */
    protected final void sendSimple() {
        report(Status.SUCCESS, null);
    }

    /** Reports that the terminal did not respond. */
    protected void sendUpdate(String[] reasons) {
        report(Status.NOT_RESPONDING, reasons);
    }

    /**
     * Called when the terminal's connection comes or goes, with whether it was available and
     * whether it is now. A run that loses its terminal is reported as not responding.
     */
    protected void onStateChanged(boolean wasAvailable, boolean isAvailable) {
        available = isAvailable;
        // Only a drop from available to unavailable during an unfinished run counts. fail reports
        // not responding, and finish then sees reported set and sends nothing more.
        if (wasAvailable && !isAvailable && state != 0 && !done) {
            fail(this);
            finish();
        }
    }

    /** A table walk has met the end of the table: the run ends. */
    protected void onAbort() {
        finish();
    }

    protected boolean shouldCommit() {
        return true;
    }

    protected boolean shouldConnect() {
        return true;
    }

    protected void prepare(ConfigStatus status) {
        // nothing to read before the run
    }

    protected void onReport(Object[] values) {
        // nothing was read before the run
    }

    /**
     * These default hooks end the run at their step, so a subclass that adds nothing from a hook
     * still gets a result.
     */
    protected void onCommit(ConfigStatus status) {
        finish();
    }

    protected void onNotice(Object[] values) {
        finish();
    }

    /** The next step of a read: a single read ends here, a table walk goes on to its next row. */
    protected void onRetry(ConfigStatus status) {
        if (mode == 0) {
            finish();
        }
    }

    protected void onSubmit(ConfigStatus status) {
        finish();
    }

    protected void onAdjust(ConfigStatus status) {
        finish();
    }

    final void addResult(Object[] values) {
        // Counted before onNotice, so the row just delivered is included. With rowLimit 3, the
        // third row makes rows 3, and the next read step ends the walk.
        rows++;
        onNotice(values);
    }

    public final void alarmChanged(ValueEvent event) {
        boolean was = available;
        // Both CONNECTED and WAITING count as available; any other status counts as lost.
        onStateChanged(was, event.getStatus() == ConnectionStatus.CONNECTED
                || event.getStatus() == ConnectionStatus.WAITING);
    }

    /** The next read step: onCommit on the first, onRetry after; a write step likewise. */
    static void retry(TerminalTransaction transaction, boolean first) {
        if (transaction.state == 2) {
            // Kinds 1 and 2 are read steps (onCommit, onRetry) and kinds 3 and 4 are write steps
            // (onSubmit, onAdjust), as step dispatches them.
            transaction.step(first ? 3 : 4);
        } else {
            transaction.step(first ? 1 : 2);
        }
    }

    static void startWrite(TerminalTransaction transaction) {
        transaction.step(3);
    }

    static boolean isWriting(TerminalTransaction transaction) {
        return transaction.state == 2;
    }

    /** The terminal answered with a status that the run does not accept. */
    static void rejectStatus(TerminalTransaction transaction, ConfigStatus status) {
        // The event carries two lines: the name with the status's description, then the status's
        // own description of its objects.
        transaction.report(Status.FAILURE, new String[] {
            transaction.name + ": " + status.getState().getDescription(), status.describeObjects()});
    }

    /** The terminal did not answer. */
    static void fail(TerminalTransaction transaction) {
        // Skipped when a result was already reported, so a failure after a report adds no event.
        if (!transaction.reported) {
            transaction.sendUpdate(new String[] {transaction.name + ": the terminal did not respond"});
        }
    }

    private void step(int kind) {
        ConfigStatus status = new ConfigStatus();
        // A write that a step finished may be read back at once: that run is not this step's.
        int run = state;
        switch (kind) {
        case 1:
            onCommit(status);
            break;
        case 2:
            // In a table walk the session stays open, so the next row's objects go into the
            // existing packet rather than into a new send.
            if (mode != 0) {
                nextRow(status);
                return;
            }
            onRetry(status);
            break;
        case 3:
            onSubmit(status);
            break;
        default:
            onAdjust(status);
        }
        // done covers a hook that called finish itself, so nothing is sent after the result.
        if (done || state != run) {
            return;
        }
        if (status.size() == 0) {
            finish();
            return;
        }
        // Reads get a ReplyHandler and writes a WriteReplyHandler; the cast gives the conditional
        // one common type.
        send(status, kind <= 2 ? (ConfigListener) new ReplyHandler(this) : new WriteReplyHandler(this));
    }

    /**
     * A table walk is one session that the terminal answers row by row; onRetry may give fresh
     * objects for the next row to be read into. The walk ends at its row bound.
     */
    private void nextRow(ConfigStatus status) {
        // Rows already counted are checked against the bound before asking for more. With no
        // bound, the walk runs until a hook finishes it or onAbort ends it.
        if (rowLimit > 0 && rows >= rowLimit) {
            finish();
            return;
        }
        onRetry(status);
        // Objects are handed over only while the walk is running and a session exists; an empty
        // status leaves sessionState unchanged.
        if (!done && status.size() > 0 && packet != null) {
            packet.sessionState = status;
        }
    }

    private void send(ConfigStatus status, ConfigListener handler) {
        // Having no connection for the hook's callback counts as no answer: the run is reported as
        // not responding and ended.
        TerminalConnection connection = ConnectionManager.getInstance().getConnectionFor(hook.getCallback());
        if (connection == null) {
            fail(this);
            finish();
            return;
        }
        RangeSpec range;
        // A write is always one GROUP_SET. A read is one GROUP_GET in mode 0; otherwise it is a
        // GROUP_GET_NEXT walk, bounded by rowLimit when set and unbounded ascending otherwise.
        if (state == 2) {
            range = RangeSpec.single(OperationType.GROUP_SET);
        } else if (mode == 0) {
            range = RangeSpec.single(OperationType.GROUP_GET);
        } else if (rowLimit > 0) {
            range = RangeSpec.limited(OperationType.GROUP_GET_NEXT, rowLimit);
        } else {
            range = RangeSpec.unlimitedAscending(OperationType.GROUP_GET_NEXT);
        }
        packet = connection.send(handler, this, status, range);
        // A null packet is handled like a missing connection.
        if (packet == null) {
            fail(this);
            finish();
        }
    }

    private void report(Status status, String[] arguments) {
        // Set before the listeners run, so a finish or fail that they trigger sends no second
        // event.
        reported = true;
        ResultEvent event = new ResultEvent(this, name, status, arguments);
        Object[] copy = listeners.toArray();
        // The listeners hear the result while the state still tells what ran (what a load's result
        // sets off is no change); a run one of them starts anew is left as it is.
        for (int i = 0; i < copy.length; i++) {
            ((ResultEventListener) copy[i]).onStateChange(event);
        }
        // A listener that starts a fresh run through setIndex clears reported, so that run's state
        // is kept rather than set back to idle.
        if (reported) {
            state = 0;
        }
    }
}
