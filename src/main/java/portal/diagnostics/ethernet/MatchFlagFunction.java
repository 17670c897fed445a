package portal.diagnostics.ethernet;

import unnamed.ObjectTransformer;
import unnamed.BigNumber;
import unnamed.BooleanValues;

/**
 * Maps a value of 1 to true.
 */
final class MatchFlagFunction
    implements ObjectTransformer {
    /**
     * Constructs the match flag function.
     * @param panel containing panel
     */
    MatchFlagFunction(DiagnosticsPanel panel) {
    }

    /** {@inheritDoc} */
    public final Object apply(Object input) {
        // The cast fails with ClassCastException if the input is not a PathIndex.
        BigNumber index = (BigNumber) input;
        int i = index.intValue();
        // Any value other than exactly 1, including 0, maps to false.
        boolean matches = i == 1;
        return BooleanValues.box(matches);
    }

    /** {@inheritDoc} */
    public final Object transform(Object value) { 
        // The reverse direction always returns null.
        return null;
    }
}
