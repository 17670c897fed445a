package wmt.radiodist.sensormodels;

import unnamed.BaseObject;

/**
 * Extracts values from retrieved SNMP object instances.
 */
public interface ValueExtractor {
    
    /**
     * Extracts a value from an SNMP object.
     *
     * @param    o    a <code>BaseObject</code> instance.
     * @return a value object depending on the type of data represented.
     */
    Object extract(BaseObject o);
}
