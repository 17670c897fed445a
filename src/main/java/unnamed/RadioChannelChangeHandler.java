/*
 * Listens to a stateful controller and, for every event, calls the radio channel controller's
 * notifyWith with true, whatever the event's source.
 */
package unnamed;

import wmt.common.framework.StatefulControllerListener;
import wmt.common.framework.StatefulController;

/**
 * Any controller event marks the controller changed.
 */
final class RadioChannelChangeHandler implements StatefulControllerListener {
	private RadioChannelController controller;
	
	RadioChannelChangeHandler(RadioChannelController controller) {
		this.controller = controller;
	}

	public final void handle(StatefulController source) {
		this.controller.notifyWith(true);
	}
}
