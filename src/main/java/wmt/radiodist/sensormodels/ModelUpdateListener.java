package wmt.radiodist.sensormodels;

import unnamed.FlaggedEvent;
import unnamed.StateChangeListener;

/**
 * A listener that passes the current value of the poller's source to
 * {@link TableEntryPoller#checkValue checkValue} on each state change.
 */
final class ModelUpdateListener implements StateChangeListener {

    private TableEntryPoller owner;

    ModelUpdateListener(TableEntryPoller owner) {
        this.owner = owner;
    }

    /**
     * The event itself is ignored; the poller's current source value is re-read and checked on
     * every state change.
     */
    public final void onStateChanged(FlaggedEvent e) {
        owner.checkValue(owner.source.getCurrentInt());
    }
}
