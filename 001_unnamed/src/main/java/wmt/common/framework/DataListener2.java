package wmt.common.framework;

/**
 * Forwards each state change unchanged to its target.
 */
final class DataListener2 implements StateListener
{
    private EventSource2 target;

    DataListener2(EventSource2 target)
    {
        this.target = target;
    }

    public void onChange(Attributes2 eventArgs)
    {
        target.onEvent(eventArgs);
    }
}
