/*
 * Evaluator whose result is the active state of the first model it is given, boxed as a Boolean;
 * the result depends on models[0] alone.
 */
package portal.diagnostics.ethernet;

import unnamed.ArrayValue;
import unnamed.BooleanValues;
import unnamed.DualValue;
import unnamed.Evaluator;

/**
 * A port's section shows while one of the rows matches the port.
 */
final class PortSectionVisibility implements Evaluator {

    private final EthernetDiagnosticsPanel owner;
    private final DualValue port;

    PortSectionVisibility(EthernetDiagnosticsPanel owner, DualValue port) {
        this.owner = owner;
        this.port = port;
    }

    public final Object evaluate(ArrayValue[] models) {
        // models must hold at least one element; an empty array throws
        // ArrayIndexOutOfBoundsException.
        return BooleanValues.box(models[0].isActive4());
    }
}
