package wmt.radiodist.sensormodels;

import unnamed.DottedNumber;
import unnamed.VarIntInstance;

/**
 * Compares the second arc of an OID against a given value, and builds
 * an OID that ends in a fixed arc.
 */
public final class FixedArcComparator implements ArcComparator {

    private final int arc;

    public FixedArcComparator(int arc) {
        this.arc = arc;
    }
    
    /**
     * A single-arc OID is treated as having second arc 0. The result is 1 when that arc is below
     * arc2, 0 when equal and -1 when above, the reverse of the usual compareTo sign.
     */
    public final int compareArc(DottedNumber n, int arc2) {
        int a0;

        if(n.length() == 1) {
            a0 = 0;
        } else {
            a0 = ((VarIntInstance) n.getPart(1)).getValue();
        }
        if(a0 < arc2) {
            return 1;
        } else if(a0 == arc2) {
            return 0;
        } else {
            return -1;
        }
    }

    public final DottedNumber toOid() {
        // Always builds the two-arc OID 0.arc, for example {0, 5} for arc 5.
        return new DottedNumber(new int[]{0, arc});
    }
}
