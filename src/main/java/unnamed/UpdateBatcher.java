/*
 * One shared batcher that defers callbacks between nested beginBatch and endBatch calls.
 * batchDepth counts the nesting, and only the endBatch that brings it back to zero calls getItems2
 * on each pending callback. wrap binds a callback to this batcher as a MutingCallback, and returns
 * one that is already wrapped as it stands.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class UpdateBatcher {

    private static UpdateBatcher instance;

    static {
        instance = new UpdateBatcher();
    }

    private UpdateBatcher() {
        this.batchDepth = 0;
        this.seen = new HashSet();
        this.pending = new ArrayList();
    }

    public static UpdateBatcher getInstance() {
        return instance;
    }

    int batchDepth;
    Set seen;
    List pending;

    public final Callback2 wrap(Callback2 listener) {
        if (listener instanceof MutingCallback) {
            return listener;
        }
        return new MutingCallback(this, listener);
    }

    public static void beginBatch() {
        UpdateBatcher self = instance;
        self.batchDepth++;
    }

    public static void endBatch() {
        UpdateBatcher self = instance;
        self.batchDepth--;
        if (self.batchDepth == 0) {
            // The queue is copied and cleared before firing, so callbacks queued during firing
            // begin a new round instead of being wiped.
            List pending = new ArrayList(self.pending);
            self.pending.clear();
            self.seen.clear();

            Iterator it = pending.iterator();
            while (it.hasNext()) {
                Callback2 listener = (Callback2) it.next();
                listener.getItems2();
            }
        }
    }
}
