/*
 * Runs a terminal transaction over tributary PRBS settings and collects the results in an item
 * list. On commit it sets the mode, clears the list's registrations and queues one IntegerValue
 * for the tributary link-test object. Each submit refills a PacketQueue from the list's changed
 * lines, and each submit or adjust sends pending entries until none remain, then finishes. Each
 * notice turns the returned integer into a DiagnosticTimer and adds it to the list.
 */
package unnamed;

import wmt.common.framework.HasRenderer;

public final class PrbsTributaryController extends TerminalTransaction {
    private final ItemList2 lineHandler;
    private final PacketQueue prbsTracker;

    public PrbsTributaryController(final String s,
                                   final wmt.common.framework.ExecutionHook context,
                                   final wmt.common.framework.HasRenderer hasrenderer,
                                   final ItemList2 itemlist2) {
        super(s, context, hasrenderer);
        prbsTracker = new PacketQueue(this);
        ArgumentChecks.checkNotNull(itemlist2);
        lineHandler = itemlist2;
    }

    protected final void onCommit(final ConfigStatus configstatus) {
        setMode(2);
        lineHandler.clearRegistrations();
        sendPrbsRequest(configstatus);
    }

    protected final void onRetry(final ConfigStatus configstatus) {
        sendPrbsRequest(configstatus);
    }

    private void sendPrbsRequest(final ConfigStatus configstatus) {
        // A retry re-adds the same object with the value 0, so a retried commit sends the same
        // request as the first attempt.
        configstatus.add(new IntegerValue(getReadContext(), MibObjectRegistry.tribFaultLinkTestEnabled, 0));
    }

    /**
     * The queue is cleared and filled again with the changed lines on every submit, then sends the
     * pending lines one request at a time until hasPending is false.
     */
    protected final void onSubmit(final ConfigStatus configstatus) {
        // Clearing first stops lines from an earlier submit being sent a second time.
        prbsTracker.clear();
        lineHandler.fireChanges(prbsTracker);
        processResponse(configstatus);
    }

    protected final void onAdjust(final ConfigStatus configstatus) {
        processResponse(configstatus);
    }

    private void processResponse(final ConfigStatus configstatus) {
        // Once the queue is empty the transaction ends. Otherwise drainTo places the pending
        // entries in this status for the next exchange.
        if (!prbsTracker.hasPending()) {
            finish();
        } else {
            prbsTracker.drainTo(configstatus);
        }
    }

    protected final void onNotice(final Object aobj[]) {
        final BaseObject baseobject = (BaseObject) aobj[0];
        final DottedNumber dottednumber = baseobject.getInstance();
        // The first part of the returned instance identifier is taken as the tributary line
        // number; it is used only in the message text.
        final int i = dottednumber.getPartValue(0);
        final IntegerValue integervalue = (IntegerValue) aobj[0];
        DiagnosticTimer diagnostictimer;

        try {
            // A value that fromDuration rejects still yields an entry. A default DiagnosticTimer
            // is added, and a message records the raw value as unknown, so each notice adds one
            // item either way.
            diagnostictimer = DiagnosticTimer.fromDuration(integervalue.getValue());
        } catch (IllegalArgumentException ex) {
            diagnostictimer = new DiagnosticTimer();
            addMessage(new StringBuffer().append("PRBS state for tributary line ").append(i).toString(), new StringBuffer().append("Unknown (").append(integervalue.getValue()).append(")").toString(), diagnostictimer.toString());
        }

        lineHandler.addItem(diagnostictimer);
    }
}
