package wmt.common.framework;

/**
 * Forwards each state change unchanged to its target.
 */
final class DataListener2 implements StateListener
{
    private LifecycleComponent target;

    DataListener2(LifecycleComponent target)
    {
        this.target = target;
    }

    public void onChange(Attributes2 eventArgs)
    {
        target.onEvent(eventArgs);
    }
}
