package unnamed;

/**
 * Tells one listener of a {@link ListenerList} about a change.
 */
public interface ListenerNotifier
{
    public void notify(Object listener);
}
