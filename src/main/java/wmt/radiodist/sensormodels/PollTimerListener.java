/*
 * Bridges action events to a TableEntryPoller: each one calls the static
 * TableEntryPoller.onPollTimer with the poller given at construction.
 */
package wmt.radiodist.sensormodels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An action listener that reloads the poller that owns it.
 */
final class PollTimerListener implements ActionListener {

    private TableEntryPoller owner;

    PollTimerListener(TableEntryPoller owner) {
        this.owner = owner;
    }

    /**
     * Reloads the owning poller on any action, whatever the event says.
     */
    public final void actionPerformed(ActionEvent e) {
        TableEntryPoller.onPollTimer(owner);
    }
}
