/*
 * Runnable that, when run, clears the named channel on the given sink.
 */
package unnamed;

final class NotifyTask implements Runnable {
    private ValueSink listener;
    private String name;
    NotifyTask(AsyncFormatter formatter, ValueSink listener, String name) {
        this.listener = listener;
        this.name = name;
    }

    public final void run() {
        listener.clearValue(name);
    }
}
