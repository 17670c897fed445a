package unnamed;

/**
 * Receives the reply to a scheduled task's write: once the transaction has finished, a write that
 * the terminal took runs the task's own callback, and the completion is told in every case.
 */
final class CommandCallback implements ConfigListener
{
    private final ScheduledTask task;
    private final Callback2 completion;

    CommandCallback(ScheduledTask task, Callback2 completion)
    {
        this.task = task;
        this.completion = completion;
    }

    public final void handleEvent(IndexedEvent event)
    {
        SnmpStatus result = event.nextTransaction().getState();
        if (!result.isSessionTerminated())
        {
            return;
        }
        if (!result.isError())
        {
            task.run();
        }
        completion.getItems2();
    }
}
