/*
 * Runs a DeferredRefresh by copying between its source and target through
 * TerminalAddressTableModel, using applyToMatching when the target has a description and
 * applyFromMatching otherwise.
 */
package unnamed;

final class ConditionalTaskRunner implements Runnable {

    private DeferredRefresh task;

    ConditionalTaskRunner(DeferredRefresh refresh) {
        this.task = refresh;
    }

    public final void run() {
        if (task.target.hasDescription())
            TerminalAddressTableModel.applyToMatching(task.source, task.target);
        else
            TerminalAddressTableModel.applyFromMatching(task.source, task.target);
    }
}
