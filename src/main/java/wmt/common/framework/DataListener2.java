package wmt.common.framework;

/**
 * Forwards each state change unchanged to its target.
 */
public final class DataListener2 implements StateListener
{
    private LifecycleComponent target;

    public DataListener2(LifecycleComponent target)
    {
        this.target = target;
    }

    public void onChange(Attributes2 eventArgs)
    {
        target.onEvent(eventArgs);
    }
}
