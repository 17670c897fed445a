package wmt.radiodist.sensormodels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The retry timer of a retrying sensor model: reconnects it when the timer fires.
 */
final class RefreshActionListener implements ActionListener {
    private final RetryingSensorModel owner;

    RefreshActionListener(RetryingSensorModel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        owner.onRetryTimer();
    }
}
