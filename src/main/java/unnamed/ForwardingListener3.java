package unnamed;

import wmt.common.framework.Handler2;
import wmt.common.framework.StatefulController;

/**
 * Any controller event marks the controller changed.
 */
final class ForwardingListener3 implements Handler2 {
	private RadioChannelController controller;
	
	ForwardingListener3(RadioChannelController controller) {
		this.controller = controller;
	}

	public final void handle(StatefulController source) {
		this.controller.notifyWith(true);
	}
}
