package wmt.common.framework;

/**
 * Notified when a state listener is added or removed.
 */
public abstract interface ConnectionListener
{
    public abstract void onAdded(StateListener2 listener);

    public abstract void onRemoved(StateListener2 listener);
}
