package unnamed;

import wmt.common.framework.ChangeListener2;
import wmt.common.framework.StatusEvent2;

/**
 * Any status event flushes the queue.
 */
final class TargetRefreshListener implements ChangeListener2 {
	private UpdateQueue target;

	TargetRefreshListener(UpdateQueue queue) {
		this.target = queue;
	}

	public final void onEvent(StatusEvent2 event) {
		this.target.flush();
	}
}
