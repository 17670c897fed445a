/*
 * Any thread may enqueue. One thread calls run, which takes tasks in FIFO order under the list's
 * lock and runs each task outside that lock, so a long task does not block enqueue.
 */
package unnamed;

import java.util.LinkedList;

/**
 * Runs queued tasks one after another on the thread that runs it, until that thread is
 * interrupted.
 */
final class TaskQueue implements Runnable
{
    private final LinkedList tasks = new LinkedList();

    public final void enqueue(Runnable task)
    {
        synchronized (tasks)
        {
            tasks.addLast(task);
            // notify wakes at most one thread waiting on the list.
            tasks.notify();
        }
    }

    public final void run()
    {
        try
        {
            while (!Thread.interrupted())
            {
                Runnable task;
                synchronized (tasks)
                {
                    // The wait sits in a loop so that a wake-up with an empty list simply waits
                    // again.
                    while (tasks.isEmpty())
                    {
                        tasks.wait();
                    }
                    task = (Runnable) tasks.removeFirst();
                }
                // Only InterruptedException is caught, so an exception thrown by a task ends run.
                task.run();
            }
        }
        catch (InterruptedException e)
        {
            // Interrupted: the runner is finished.
        }
    }
}
