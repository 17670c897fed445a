/*
 * Turns the state object of a protection lock control into a ProtectionLockMode by passing its
 * integer value to ProtectionLockMode.fromValue.
 */
package wmt.radiodist.sensormodels;

import unnamed.BaseObject;
import unnamed.IntegerValue;
import unnamed.ProtectionLockMode;

/**
 * A value extractor that reads a protection lock path from an integer value.
 */
final class ProtectionLockPathExtractor implements ValueExtractor {

    /**
     * The owner argument is not stored.
     */
    ProtectionLockPathExtractor(ReadyStateModel owner) {}

    public final Object extract(BaseObject o) {
        // A value of the wrong type or an unknown code reads as off, instead of throwing.
        try {
            IntegerValue ie = (IntegerValue) o;
            // A null object also ends up as off, through the NullPointerException that getValue
            // throws.
            return ProtectionLockMode.fromValue(ie.getValue());
        } catch (Exception e) {
            return ProtectionLockMode.off;
        }
    }
}
