/*
 * The calls a table entry poller makes on its table: handleStatus for the first request,
 * handleData for each row, createRequest to pick the next instance, and handleResponse to request
 * the row after it.
 */
package wmt.radiodist.sensormodels;

import unnamed.ConfigStatus;
import unnamed.DottedNumber;

/**
 * The table that a table entry poller reads for: it fills the requests, takes the rows and says
 * which row to read next.
 */
public interface RadioCallback {
    /** Adds the objects of the row after the instance to the request. */
    void handleResponse(ConfigStatus request, DottedNumber instance);

    /** Adds the objects of the first request to it. */
    void handleStatus(ConfigStatus request);

    /** Takes the objects of one row. */
    void handleData(Object[] values);

    /** The instance to read next, from the last instance and the objects just read. */
    DottedNumber createRequest(DottedNumber base, Object[] values);

    void reset2();
}
