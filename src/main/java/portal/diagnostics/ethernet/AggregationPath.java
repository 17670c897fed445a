package portal.diagnostics.ethernet;

import unnamed.BigNumber;
import unnamed.IntNumber;

/**
 * Aggregation path identified by an integer value.
 */
public class AggregationPath
    extends IntNumber {
    /**
     * Constructs an aggregation path.
     * @param value integer value
     */
    public AggregationPath(BigNumber value) {
        // The value is passed straight through, so the path carries whatever index the caller
        // supplies.
        super(value);
    }
}
