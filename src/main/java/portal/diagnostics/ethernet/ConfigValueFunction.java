package portal.diagnostics.ethernet;

import unnamed.Evaluator;
import unnamed.ArrayValue;
import unnamed.BooleanValues;
import unnamed.DualValue;

/**
 * Evaluates whether the value's description is empty.
 */
final class ConfigValueFunction
    implements Evaluator {
    private DualValue source;

    /**
     * Constructs the config value function.
     * @param panel outer panel
     * @param value DualValue instance
     */
    ConfigValueFunction(EthernetDiagnosticsPanel panel, DualValue value) {
        // The panel argument is not kept; only the value is read on each evaluation.
        source = value;
    }

    /** {@inheritDoc} */
    public final Object evaluate(ArrayValue[] args) { 
        // The arguments are ignored, and the result is true exactly when the description is empty;
        // a null description throws.
        return BooleanValues.box(source.getLabel().isEmpty());
    }
}
