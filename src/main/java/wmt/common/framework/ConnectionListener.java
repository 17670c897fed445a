/*
 * Callbacks made when a ResultEventListener is added or removed.
 */
package wmt.common.framework;

public abstract interface ConnectionListener
{
    public abstract void onAdded(ResultEventListener listener);

    public abstract void onRemoved(ResultEventListener listener);
}
