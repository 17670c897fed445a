/*
 * Copies the Throbbing and ThrobColor property changes onto an ActionState, ignoring other
 * properties and null new values.
 */
package unnamed;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class ThrobPropertyListener implements PropertyChangeListener {
    private ActionState target;

    ThrobPropertyListener(ActionState target) {
        this.target = target;
    }

    /**
     * The two names are checked separately, and a new value of the wrong type throws
     * ClassCastException from the cast.
     */
    public final void propertyChange(PropertyChangeEvent evt) {
        Boolean throbbing;
        if (evt.getPropertyName().equals("Throbbing") && (throbbing = (Boolean) evt.getNewValue()) != null) {
            this.target.setThrobbing(throbbing.booleanValue());
        }

        Color color;
        if (evt.getPropertyName().equals("ThrobColor") && (color = (Color) evt.getNewValue()) != null) {
            this.target.setColor(color);
        }

    }
}
