package wmt.radiodist.sensormodels;

import unnamed.BaseObject;
import unnamed.IntegerValue;
import unnamed.InterfaceMode;

/**
 * A value extractor that reads an interface mode from an integer value.
 */
final class StatusExtractor implements ValueExtractor {

    /**
     * The owner argument is not stored.
     */
    StatusExtractor(DualStatusMonitor owner) {}

    public final Object extract(BaseObject o) {
        // A value of the wrong type or an unknown code becomes OFF_AUTO instead of throwing an
        // exception.
        try {
            IntegerValue ie = (IntegerValue) o;
            return InterfaceMode.fromCode(ie.getValue());
        } catch(Exception e) {
            return InterfaceMode.OFF_AUTO;
        }
    }
}
