package wmt.radiodist.sensormodels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the owning model.
 */
final class RefreshListener implements ActionListener
{
    private RadioSensorValueModel owner;

    /**
     * Create a new listener for the given target.
     */
    RefreshListener(RadioSensorValueModel owner) {
        this.owner = owner;
    }

    /**
     * Notify the owner.
     */
    public final void actionPerformed(ActionEvent event) {
        // Any action event pauses polling on the owner, whatever the event's command.
        this.owner.pausePolling();
    }
}
