/*
 * Callback whose getItems2 call just triggers recompute on the wrapped CompositeSource4.
 */
package unnamed;

final class RunnableAdapter implements Callback2
{
    private CompositeSource4 task;

    RunnableAdapter(CompositeSource4 connection)
    {
        task = connection;
    }

    public final void getItems2()
    {
        task.recompute();
    }
}
