/*
 * Forwards each Swing action event to the target panel's triggerAction, without reading the event
 * itself.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionDispatchListener implements ActionListener {

    ActionDispatchListener( ConnectPanel target ) {
        this.target = target;
    }

    public final void actionPerformed( ActionEvent actionEvent ) {
        target.triggerAction();
    }

    private ConnectPanel target;
}
