package unnamed;

/**
 * Runs the owner's formatting step for task when executed, typically on another thread.
 */
final class ForwardingRunnable2 implements Runnable {

    private ValueSink task;
    private AsyncFormatter owner;

    ForwardingRunnable2(AsyncFormatter owner, ValueSink task) {
        this.owner = owner;
        this.task = task;
    }

    public final void run() {
        owner.processPending(task);
    }
}
