/*
 * Pairs a ViewPanel with a TrackerEventListener in final fields; the getters return them as given.
 */
package unnamed;

import wmt.common.framework.TrackerEventListener;

final class ResultHolder {
    private final ViewPanel first;
    private final TrackerEventListener second;

    public ResultHolder(SubscriptionRunner s, 
                                   final ViewPanel first, 
                                   final TrackerEventListener second) {
        // Null for either part is rejected only when assertions are enabled; otherwise null is
        // stored as given.
        assert first != null;
        assert second != null;
        
        this.first = first;
        this.second = second;
    }
    
    public final ViewPanel getFirst() {
        return first;
    }
    
    public final TrackerEventListener getSecond() {
        return second;
    }
}
