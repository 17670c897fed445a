/*
 * Keeps the set of active event indexes that a RouteSessionSet poll of eventPackedStates produces.
 * Each poll reaches refreshStates through AlarmStateCallback, which decodes the bits and swaps in
 * the new set. addItem reads that set, so items always reflect the last complete poll. Start,
 * stop, rate and active changes from TimedComponent go straight to the poller.
 */
package wmt.radiodist.sensormodels;

import java.util.HashSet;
import java.util.Set;

import unnamed.BinaryCodec;
import unnamed.ByteKey;
import unnamed.ComponentCache;
import unnamed.ItemState;
import unnamed.MibObjectRegistry;
import unnamed.ProfileKey;
import unnamed.RouteSessionSet;

import wmt.common.framework.Descriptor;
import wmt.common.framework.Element2;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.TimedComponent;
import wmt.common.sensormodels.AlarmStatusModel;

/**
 * Polls which of the terminal's events are active, as the bits of its packed event states (one
 * bit an event index), and marks each alarm item it is handed as active or not.
 */
public final class AlarmStateModel extends TimedComponent implements AlarmStatusModel {
    private final RouteSessionSet poller;
    /** The indexes of the active events, as Integers. */
    private Set active = new HashSet();

    /**
     * The terminal argument is not kept: the states are read from the renderer's component.
     */
    public AlarmStateModel(ComponentCache cache, HasRenderer renderer, Element2 terminal, Descriptor descriptor) {
        super(descriptor);
        // The callback is the only path into refreshStates; the timing belongs to the poller.
        this.poller = new RouteSessionSet(cache, renderer, new ProfileKey[] {
            MibObjectRegistry.eventPackedStates
        }, new AlarmStateCallback(this));
    }

    /**
     * Sets the item's active flag (bit 0) from the last poll.
     */
    public final void addItem(ItemState item) {
        // Items are matched by getType boxed as an Integer. Before the first complete poll the set
        // is empty, so every item gets 0.
        item.setFlags(active.contains(new Integer(item.getType())) ? 1 : 0);
    }

    protected final void onRateChanged(int rate) {
        // The rate argument is ignored; getRate is read instead and used as the poller's timeout.
        poller.setTimeoutMs(getRate());
    }

    protected final void onActiveChanged(boolean isActive) {
        // An inactive model pauses the poller instead of stopping it.
        poller.setPaused(!isActive);
    }

    protected final void doStart() {
        poller.start();
    }

    protected final void describe() {
        poller.stop();
    }

    /**
     * Applies a complete poll; listeners hear of it only when the set of active events changed.
     */
    final void refreshStates() {
        // An incomplete poll changes nothing: the old set stays, no update is marked and no
        // listener is told.
        if (!poller.isReady()) {
            return;
        }
        int[] indexes = BinaryCodec.bitsToIndexes(((ByteKey) poller.getResult(MibObjectRegistry.eventPackedStates)).getBytes());
        Set now = new HashSet();
        for (int i = 0; i < indexes.length; i++) {
            now.add(new Integer(indexes[i]));
        }
        // Set equality ignores order, so a last set {2, 9} and a new set {9, 2} count as
        // unchanged. markUpdated still runs, but fireChanged does not.
        boolean changed = !now.equals(active);
        active = now;
        markUpdated();
        if (changed) {
            fireChanged();
        }
    }

    public final void setName(String name) {
        // Forwards to setServiceName.
        setServiceName(name);
    }
}
