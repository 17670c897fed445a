/*
 * Poll callback holding one StateModel. Every completed poll calls its refreshStates, which skips
 * passes that are not ready.
 */
package wmt.radiodist.sensormodels;

import unnamed.Callback2;

/**
 * A callback that applies each completed poll to its protection state model.
 */
final class StateCallback implements Callback2
{
    private StateModel owner;

    StateCallback(StateModel owner) {
        this.owner = owner;
    }

    public final void getItems2() {
        this.owner.refreshStates();
    }
}
