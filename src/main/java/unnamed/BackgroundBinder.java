/*
 * Evaluator that recomputes a Boolean from two bound values each time it is asked.
 */
package unnamed;

/**
 * Tells whether the second ODU port of a link is shown: while the link's summary counts two ODUs,
 * or an ODU reports a status on that port.
 */
final class BackgroundBinder implements Evaluator {

    /**
     * The factory is not kept.
     */
    BackgroundBinder(RowRendererFactory factory) {
    }

    /**
     * The first value is the summary count (a Number), the second the port's status; a value that
     * is not there yet counts as no ODU.
     */
    public final Object evaluate(ArrayValue[] values) {
        Object count = values[0].getValues();
        if (count instanceof Number && ((Number) count).intValue() > 1) {
            return Boolean.TRUE;
        }
        Object status = values[1].getValues();
        // For example, a count of 2 gives TRUE at once. A count of 1 with status UNKNOWN, or with
        // no status, gives FALSE.
        return Boolean.valueOf(status != null && status != StatusKind.UNKNOWN);
    }
}
