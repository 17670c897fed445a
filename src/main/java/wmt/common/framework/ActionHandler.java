package wmt.common.framework;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionHandler implements ActionListener {
    private ErrorMonitor owner;

    ActionHandler(ErrorMonitor monitor) {
        this.owner = monitor;
    }

    public final void actionPerformed(ActionEvent record) {
        // Ends the failed run of the component, then begins a new one.
        TimedComponent.startTimer(this.owner.owner);
        TimedComponent.stopTimer(this.owner.owner);
    }
}
