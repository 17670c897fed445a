/*
 * A config listener whose reply field is read and written only under the shared lock. A thread
 * waiting on that lock should check getReply again after it wakes, because the reply stays null
 * until an event arrives.
 */
package unnamed;

/**
 * Keeps the first reply of a session and wakes the thread waiting on the lock.
 */
final class ReplyWaiter implements ConfigListener {
    private final Object lock;
    private ConfigStatus reply;

    ReplyWaiter(Object lock) {
        this.lock = lock;
    }

    public final void handleEvent(IndexedEvent event) {
        synchronized (lock) {
            if (reply == null) {
                reply = event.nextTransaction();
            }
            lock.notifyAll();
        }
    }

    public final ConfigStatus getReply() {
        synchronized (lock) {
            return reply;
        }
    }
}
