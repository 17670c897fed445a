/*
 * An Evaluator whose result is what the second value's filter returns for the first value's list.
 */
package unnamed;

import java.util.List;

import wmt.common.components.SampleFilter;

/**
 * Combines a list of events with a filter: the result holds the events of the first source that
 * the filter of the second source accepts, in their order.
 */
final class DefaultCombiner implements Evaluator {

    public final Object evaluate(ArrayValue[] models) {
        // models needs at least two entries, the first holding a List and the second a
        // SampleFilter; otherwise the index or a cast fails.
        final List events = (List) models[0].getValues();
        final SampleFilter filter = (SampleFilter) models[1].getValues();
        return filter.filter(events);
    }
}
