/*
 * readResponse receives the objects of the reply to the request that writeRequest filled, and
 * returns the part's state as a ControlTimerState.
 */
package wmt.radiodist.sensormodels;

import unnamed.ConfigStatus;
import unnamed.SlotContext;

import wmt.common.framework.ControlTimerState;

/**
 * One part of a radio poll: adds its objects to the request and reads its state back from the
 * reply's objects.
 */
interface RadioResponseHandler {
    void writeRequest(ConfigStatus request, SlotContext context);

    ControlTimerState readResponse(Object[] values);
}
