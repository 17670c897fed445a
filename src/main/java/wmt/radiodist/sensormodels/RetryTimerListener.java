/*
 * Timer listener holding one timed sensor model. Every tick, however it was scheduled, calls that
 * model's onRetryTimer.
 */
package wmt.radiodist.sensormodels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards timer ticks to the owning timed sensor model.
 */
final class RetryTimerListener implements ActionListener {
	private TimedSensorModel owner;

	RetryTimerListener(TimedSensorModel paramTimedSensorModel) {
		this.owner = paramTimedSensorModel;
	}

	public final void actionPerformed(ActionEvent paramActionEvent) {
		this.owner.onRetryTimer();
	}
}
