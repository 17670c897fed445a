/*
 * ListenerList.fire calls accept once per listener, passing that listener.
 */
package unnamed;

/**
 * Callback that receives a key.
 */
public interface ListenerVisitor 
{
    public void accept(Object key);
}
