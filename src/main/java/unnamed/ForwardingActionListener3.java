package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ForwardingActionListener3 implements ActionListener {

    private ActionController owner;

    ForwardingActionListener3(ActionController widget) {
    	owner = widget;
    }

    /**
     * Passes only the event source on to the controller; the rest of the event is dropped.
     */
    public final void actionPerformed(ActionEvent event) {
    	ActionController.handleButton(owner, event.getSource());
    }

}
