package unnamed;

/**
 * This interface is used to register and de-register StateChangeListeners
 */
public interface ItemRegistry4
{
    /**
     * Registers a control for state changes.
     */
    public void addItem(StateChangeListener control);


    public void removeItem(StateChangeListener control);
}
