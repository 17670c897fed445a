/*
 * ActionListener bound to one ActionController; each button event goes to the static
 * ActionController.handleButton together with that controller, so the controller tells buttons
 * apart by their source.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionControllerButtonListener implements ActionListener {

    private ActionController owner;

    ActionControllerButtonListener(ActionController widget) {
    	owner = widget;
    }

    /**
     * Passes only the event source on to the controller; the rest of the event is dropped.
     */
    public final void actionPerformed(ActionEvent event) {
    	ActionController.handleButton(owner, event.getSource());
    }

}
