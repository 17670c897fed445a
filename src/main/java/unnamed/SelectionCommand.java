/*
 * Transaction that reads the aux channel port count. onCommit queues a read of
 * auxConfigChanNumberOfPorts; onNotice takes the first returned value, resizes the row model to
 * that count and then finishes.
 */
package unnamed;

import wmt.common.framework.HasRenderer;

public final class SelectionCommand extends TerminalTransaction {

    private final RowSetModel rows;

    public SelectionCommand(String debugLabel, wmt.common.framework.ExecutionHook sink, wmt.common.framework.HasRenderer renderer, RowSetModel rows) {
        super(debugLabel, sink, renderer);
        Preconditions.check(rows);
        this.rows = rows;
    }

    protected final void onCommit(ConfigStatus status) {
        status.add(new IntegerValue(getReadContext(), MibObjectRegistry.auxConfigChanNumberOfPorts, 0));
    }

    protected final void onNotice(Object[] notices) {
        IntegerValue portCount = (IntegerValue) notices[0];
        this.rows.resize(portCount.getValue());
        finish();
    }
}
