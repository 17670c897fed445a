/*
 * Forwards every action event to onPollTimer on the retrying sensor model it holds, ignoring what
 * the event contains.
 */
package wmt.radiodist.sensormodels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TimerActionListener implements ActionListener {
	private RetryingSensorModel owner;

	TimerActionListener(RetryingSensorModel paramAlarmStateModel) {
		this.owner = paramAlarmStateModel;
	}

	public final void actionPerformed(ActionEvent paramActionEvent) {
		this.owner.onPollTimer();
	}
}
