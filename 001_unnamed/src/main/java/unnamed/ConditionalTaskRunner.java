package unnamed;

final class ConditionalTaskRunner implements Runnable {

    private DeferredRefresh task;

    ConditionalTaskRunner(DeferredRefresh refresh) {
        this.task = refresh;
    }

    /**
     * A ready target gets a scheduled update, any other target is updated at once.
     */
    public final void run() {
        if (task.target.isReady())
            PortTableModel2.scheduleUpdate(task.source, task.target);
        else
            PortTableModel2.updateNow(task.source, task.target);
    }
}
