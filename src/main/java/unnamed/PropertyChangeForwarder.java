/*
 * Relays every property change event to the stored label by calling its refreshVisibility method,
 * whatever the event carries.
 */
package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class PropertyChangeForwarder implements PropertyChangeListener
{
    private InterfaceLabel target;

    PropertyChangeForwarder(InterfaceLabel l)
    {
        target = l;
    }

    public final void propertyChange(PropertyChangeEvent pce)
    {
        target.refreshVisibility();
    }
}
