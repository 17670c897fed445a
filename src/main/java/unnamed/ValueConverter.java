package unnamed;

import wmt.common.framework.CapacityType;

/**
 * Converts a speed code into the code of its capacity type. The reverse
 * conversion is not supported.
 */
final class ValueConverter implements ObjectTransformer {

    ValueConverter(final CapacityForm f) {
    }
    
    /**
     * Only apply performs a conversion; this direction asserts and returns null.
     */
    public final Object transform(Object self) {
        // Not supported.
        assert false : "Should not happen.";
        return null;
    }

    public final Object apply(Object self) {
        // A value that is not a BigNumber throws ClassCastException.
        BigNumber n = (BigNumber) self;
        final EthernetSpeed2 speed = EthernetSpeed2.forCode(n.intValue());
        final CapacityType type = speed.getType();
        final Integer result = new Integer(type.getCode());
        
        return result;
    }
}
