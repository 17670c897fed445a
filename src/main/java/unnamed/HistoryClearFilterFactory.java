/*
 * A ValueProducer that wraps the reporter it is given in a SensorFilter named
 * "historyClearFilter".
 */
package unnamed;

import wmt.common.components.SensorFilter;
import wmt.common.framework.ActivityReporter;

/**
 * Reads the history-clear model as a filter that hides the events from before the last clear.
 */
final class HistoryClearFilterFactory extends ValueProducer {

    /**
     * A new filter is built on every call, and any other reporter type fails the cast with
     * ClassCastException.
     */
    public final Object getValue(ActivityReporter reporter) {
        // The reporter must be the HistoryPanel of the history-clear model.
        return new SensorFilter("historyClearFilter", (HistoryPanel) reporter);
    }
}
