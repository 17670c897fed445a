package portal.diagnostics.ethernet;

import unnamed.DottedNumber;
import unnamed.Transformer2;

/**
 * Formats dotted numbers as VC labels.
 */
final class VcLabelMapper
    implements Transformer2 {
    /**
     * Constructs the VC label mapper.
     * @param fac outer factory
     */
    VcLabelMapper(SnapshotRequestFactory fac) {
    }

    /** {@inheritDoc} */
    public final Object apply(Object input) {
        // The cast fails with ClassCastException if the input is not a DottedNumber.
        DottedNumber number = (DottedNumber) input;
        // Only the first part is used, so a row index of 3.7 gives "VC3".
        int i = number.getPartValue(0);
        return "VC" + i;
    }
}
