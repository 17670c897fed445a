/*
 * Forwards each progress event to ComponentSetView.onSubscriptionProgress along with the view it
 * was built for, and keeps no state of its own.
 */
package unnamed;

import wmt.common.framework.ProgressEvent;
import wmt.common.framework.TrackerEventListener;

final class SubscriptionProgressListener implements TrackerEventListener {

    private ComponentSetView owner;

	SubscriptionProgressListener(ComponentSetView owner) {
		this.owner = owner;
	}

	/**
	 * Passes each event on to the owner's handler.
	 */
	public void onEvent(ProgressEvent event) {
        ComponentSetView.onSubscriptionProgress(this.owner, event);
    }
	
}
