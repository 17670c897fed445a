/*
 * Service event listener that flushes the update queue on every event, whatever its type.
 */
package unnamed;

import wmt.common.framework.ServiceEventListener;
import wmt.common.framework.ServiceEvent;

final class TargetRefreshListener implements ServiceEventListener {
	private UpdateQueue target;

	TargetRefreshListener(UpdateQueue queue) {
		this.target = queue;
	}

	public final void onEvent(ServiceEvent event) {
		this.target.flush();
	}
}
