/*
 * Adapts a LifecycleComponent to the StateListener contract: each onChange call passes the same
 * Attributes2 object straight to the target's onEvent.
 */
package wmt.common.framework;

/**
 * Forwards each state change unchanged to its target.
 */
public final class LifecycleEventForwarder implements StateListener
{
    private LifecycleComponent target;

    public LifecycleEventForwarder(LifecycleComponent target)
    {
        this.target = target;
    }

    public void onChange(Attributes2 eventArgs)
    {
        target.onEvent(eventArgs);
    }
}
