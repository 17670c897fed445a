package unnamed;

/**
 * Factory creating settings panels bound to a state change listener
 */
public final class SessionFactory implements ResultFactory
{
    /**
     * Every panel created shares this one listener.
     */
    private final StateChangeListener listener;

    public SessionFactory(StateChangeListener listener)
    {
        this.listener = listener;
    }

    public final PanelProvider create(DottedNumber slotIndex)
    {
        // A new settings panel is created on each call, bound to the given slot index.
        return new RemoteAddressSettings(listener, slotIndex);
    }
}
