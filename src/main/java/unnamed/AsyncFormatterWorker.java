/*
 * Carries one owner and one task so the pair can be handed to a thread as a Runnable; run only
 * calls processPending.
 */
package unnamed;

/**
 * Runs the owner's formatting step for task when executed, typically on another thread.
 */
final class AsyncFormatterWorker implements Runnable {

    private ValueSink task;
    private AsyncFormatter owner;

    AsyncFormatterWorker(AsyncFormatter owner, ValueSink task) {
        this.owner = owner;
        this.task = task;
    }

    public final void run() {
        owner.processPending(task);
    }
}
