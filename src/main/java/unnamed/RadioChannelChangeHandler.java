package unnamed;

import wmt.common.framework.Handler2;
import wmt.common.framework.StatefulController;

/**
 * Any controller event marks the controller changed.
 */
final class RadioChannelChangeHandler implements Handler2 {
	private RadioChannelController controller;
	
	RadioChannelChangeHandler(RadioChannelController controller) {
		this.controller = controller;
	}

	public final void handle(StatefulController source) {
		this.controller.notifyWith(true);
	}
}
