/*
 * Wakes every thread waiting on the notifier's session lock, holding that lock as notifyAll
 * requires.
 */
package wmt.common.app;

final class NotifyAllRunnable implements Runnable
{
    private ThreadNotifier owner;

    NotifyAllRunnable(ThreadNotifier notifier)
    {
        owner = notifier;
    }

    public final void run()
    {
        synchronized (owner.owner.lock)
        {
            owner.owner.lock.notifyAll();
        }
    }
}
