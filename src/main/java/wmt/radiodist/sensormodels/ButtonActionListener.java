package wmt.radiodist.sensormodels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The retry timer of a polling sensor: reconnects it when the timer fires.
 */
final class ButtonActionListener implements ActionListener {
    private final PollingSensor sensor;

    ButtonActionListener(PollingSensor sensor) {
        this.sensor = sensor;
    }

    public final void actionPerformed(ActionEvent event) {
        PollingSensor.onRetryTimer(sensor);
    }
}
