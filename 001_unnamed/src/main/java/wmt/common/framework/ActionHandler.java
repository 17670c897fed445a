package wmt.common.framework;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionHandler implements ActionListener {
    private ErrorMonitor owner;

    ActionHandler(ErrorMonitor monitor) {
        this.owner = monitor;
    }

    public final void actionPerformed(ActionEvent record) {
        // Starting and then stopping the timer right away leaves it stopped, with the start's side
        // effects applied first.
        TimedComponent.startTimer(this.owner.owner);
        TimedComponent.stopTimer(this.owner.owner);
    }
}
