package wmt.radiodist.sensormodels;

import unnamed.BooleanParameter;
import unnamed.DateTimeValue;
import unnamed.DottedNumber;
import unnamed.OctetStringValue;

import wmt.common.framework.ZonedDate;
import wmt.common.sensormodels.TimeZoneProvider;

/**
 * A strategy for retrieving OIDs associated with time-interval binned
 * sensors.
 */
public interface BinningModel {
    
    /**
     * Returns the start of the interval that follows from, in the same time zone as from.
     */
    ZonedDate nextInterval(ZonedDate from);

    /**
     * Builds an OID for retrieval of data associated with a certain history bin.
     *
     * @param    instance    a <code>DottedNumber</code> instance describing the bin
     *                       of interest.
     * @return a retrieval object that may be entered into a request sender.
     */
    OctetStringValue historyBin(DottedNumber instance);

    /**
     * Builds an OID for retrieval of the timestamp for a history bin.
     *
     * @param    i    a <code>DottedNumber</code> instance.
     * @return a retrieval object that may be entered into a request sender.
     * @see    #historyBin
     */
    DateTimeValue timestamp(DottedNumber i, TimeZoneProvider tzp);

    /**
     * Builds an OID that indicates whether an Ethernet data bin is valid or
     * invalid.
     *
     * @param    i    a <code>DottedNumber</code> instance describing the index
     *                of the bin of interest.
     * @return a retrieval object that reads a Ethernet bin validity.
     */
    BooleanParameter invalidBin(DottedNumber i);
}
