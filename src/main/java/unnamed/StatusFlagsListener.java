/*
 * Records two flags from progress events. Types 2 and 3 set ready and reset, types 4 and 5 set
 * ready and clear reset, and any other type changes nothing.
 */
package unnamed;

import wmt.common.framework.ProgressEvent;
import wmt.common.framework.TrackerEventListener;

final class StatusFlagsListener implements TrackerEventListener {

    private boolean ready;
    private boolean reset;

    /**
     * Nothing here clears ready, so it stays true after the first matching event.
     */
    public final void onEvent(ProgressEvent event) {
        if(event.getType() == 2 || event.getType() == 3) {
            ready = true;
            reset = true;
        } else
        if(event.getType() == 4 || event.getType() == 5) {
            ready = true;
            reset = false;
            return;
        }
    }

    public final boolean isReady() {
        return ready;
    }

    public final boolean isReset() {
        return reset;
    }

    private StatusFlagsListener(byte marker) {
        ready = false;
        reset = false;
    }

    StatusFlagsListener() {
        this((byte) 0);
    }
}
