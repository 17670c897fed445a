package wmt.common.components;

/**
 * Worker thread controller to maintain a single running worker.
 *
 */
public final class WorkerController {
    /**
     * Worker to manage.
     */
    private AsyncLookup worker = new AsyncLookup();

    /**
     * Create a new instance of WorkerController class.
     */
    public WorkerController() { super(); }

    /**
     * Start the worker if it is not already running.
     *
     * @param portName Port to scan
     * @param view     Output view passed to the worker
     */
    public void start(String portName, TextOutput view) {
        // A request that arrives while a lookup is still running is dropped, not queued, so at
        // most one lookup runs at a time.
        if (!this.worker.isAlive()) {
            this.worker.startLookup(portName, view);
        } // if
    }

    /**
     * Stop the worker thread.
     */
    public void stop() { if (this.worker.isAlive()) { this.worker.close(); } }

}
