package wmt.radiodist.sensormodels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards timer ticks to the owning timed sensor model.
 */
final class ReloadActionListener2 implements ActionListener {
	private TimedSensorModel owner;

	ReloadActionListener2(TimedSensorModel paramTimedSensorModel) {
		this.owner = paramTimedSensorModel;
	}

	public final void actionPerformed(ActionEvent paramActionEvent) {
		this.owner.onRetryTimer();
	}
}
