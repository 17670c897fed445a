/*
 * On each change of the poller's source it reads the source's current integer and passes it to
 * checkValue; the event itself is not inspected.
 */
package wmt.radiodist.sensormodels;

import unnamed.FlaggedEvent;
import unnamed.StateChangeListener;

/**
 * Tells a table entry poller the new value of the setting that bounds its walk.
 */
final class SourceChangeListener implements StateChangeListener {
    private final TableEntryPoller poller;

    SourceChangeListener(TableEntryPoller poller) {
        this.poller = poller;
    }

    public final void onStateChanged(FlaggedEvent event) {
        poller.checkValue(poller.source.getCurrentInt());
    }
}
