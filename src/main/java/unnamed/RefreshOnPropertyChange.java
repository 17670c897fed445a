/*
 * Property listener that refreshes the target factory's buttons on every property change, whatever
 * property name the event carries.
 */
package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class RefreshOnPropertyChange implements PropertyChangeListener
{       
    private ButtonFactory target;

    RefreshOnPropertyChange(ButtonFactory target)
    {
        this.target = target;
    }

    public final void propertyChange(PropertyChangeEvent e)
    {
        ButtonFactory.refreshButtons(this.target);
    }            
}
