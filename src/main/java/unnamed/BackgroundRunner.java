package unnamed;

/**
 * A simple background task runner.
 **/
public final class BackgroundRunner
{
    /**
     * Queue that holds the actual runnable tasks.
     */
    private final TaskQueue taskQueue = new TaskQueue();

    /**
     * Thread that will be running the tasks.
     */
    private final Thread worker = new Thread(taskQueue);

    /**
     * The worker thread is started here, so every instance owns one running thread from
     * construction on.
     */
    public BackgroundRunner()
    {
        super();
        worker.setDaemon(true);
        worker.start();
    }

    public final void execute(Runnable item)
    {
        taskQueue.enqueue(item);
    }

    protected final void finalize()
    {
        // Interrupting the worker is the only shutdown path, and it runs only if the runner is
        // finalized.
        worker.interrupt();
    }
}
