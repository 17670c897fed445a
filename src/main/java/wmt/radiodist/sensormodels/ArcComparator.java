package wmt.radiodist.sensormodels;

import unnamed.DottedNumber;

/**
 * Compares an arc of an OID against a value, and produces an OID.
 */
public interface ArcComparator {
    /**
     * Returns 1, 0 or -1 from comparing an arc taken from abs with rel; see FixedArcComparator for
     * the sign convention.
     */
    int compareArc(DottedNumber abs, int rel);
    DottedNumber toOid();
}
