package wmt.radiodist.sensormodels;

import unnamed.FlaggedEvent;
import unnamed.StateChangeListener;

/**
 * A listener that removes the last entry on each state change.
 */
final class RemoveLastListener implements StateChangeListener {

    private DateTimeSensorModel2 owner;

    RemoveLastListener(DateTimeSensorModel2 owner) {
        this.owner = owner;
    }

    public final void onStateChanged(FlaggedEvent e) {
        // An owner with no entries would pass -1 as the index.
        DateTimeSensorModel2.removeEntry(owner, owner.getEntries().size() - 1);
    }
}
