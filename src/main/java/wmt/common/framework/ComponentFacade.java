package wmt.common.framework;

import java.util.Set;

import unnamed.Port;
import unnamed.Preconditions;

/**
 * Binds a state listener to a port and forwards calls to the port.
 */
public final class ComponentFacade {
    private final Port target;
    private final StateListener key;

    static {
        // Runs once when this class is first loaded, before any facade is built.
        new StartupComponent();
    }

    public ComponentFacade(StateListener key, Port target) {
        // Both arguments are checked before any field is set.
        Preconditions.check(target, key);
        this.target = target;
        this.key = key;
    }

    public final CapacityType getDefinition()
    {
        return target.getText();
    }

    public final ConnectionType[] getColumns()
    {
        return target.getComboBoxModel();
    }

    /**
     * Returns index of specified column.
     *
     * @return index of specified column.
     */
    public final int indexOf(ConnectionType type)
    {
        return target.getPortCount(type);
    }

    public final String getLabel(ConnectionType item, int componentIdx)
    {
        return target.getPortName(item, componentIdx);
    }

    public final String getName()
    {
        return target.getItems2();
    }

    /**
     * Registers the listener with the port.
     */
    public final void register()
    {
        target.addListener(key);
    }

    /**
     * Unregisters the listener from the port.
     */
    public final void unregister()
    {
        target.removeListener(key);
    }

    /**
     * Gets available actions.
     *
     * @return available actions.
     */
    public final ProtectionType[] getActions()
    {
        return target.getFirstRange();
    }

    /**
     * Returns whatever set the port returns, with no copy made here.
     */
    public final Set getTags()
    {
        return target.getItems();
    }

    public final boolean isActive()
    {
        return target.reset();
    }

    public final long getDuration()
    {
        return target.getBitsPerSecond();
    }

    public final int getCount()
    {
        return target.getMegabitsPerSecond();
    }

    public final CapacityType getSubject()
    {
        return target.describe();
    }

    public final CapacityType getParent()
    {
        return target.onOk();
    }

}
