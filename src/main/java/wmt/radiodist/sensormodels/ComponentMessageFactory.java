/*
 * Asks for one integer object at the source key and turns the reply into a ControlTimerState.
 * writeRequest adds the request for the given slot context. readResponse finds the reply for the
 * same source and builds a control id from the target. The id's part is 0 when useDefault is set,
 * or otherwise the first part of the reply's instance. The reply's value becomes the state's
 * value.
 */
package wmt.radiodist.sensormodels;

import unnamed.IntegerValue;
import unnamed.ObjectRequestSender;
import unnamed.ProfileKey;
import unnamed.ConfigStatus;
import unnamed.SlotContext;

import wmt.common.framework.ControlId;
import wmt.common.framework.ControlTimerState;
import wmt.common.framework.Token;

/**
 * Requests one integer object and turns the reply into a control timer state.
 */
final class ComponentMessageFactory implements RadioResponseHandler
{
    private final ProfileKey source;
    private final Token target;
    private final boolean useDefault;

    /**
     * Create a component.
     */
    public ComponentMessageFactory(ProfileKey source, Token target, boolean useDefault) {
        this.source = source;
        this.target = target;
        this.useDefault = useDefault;
    }

    /**
     * @inheritDoc
     */
    public final void writeRequest(ConfigStatus s, SlotContext k) {
        s.add(new IntegerValue(k, this.source, 0));
    }

    /**
     * @inheritDoc
     */
    public final ControlTimerState readResponse(Object[] os) {
        IntegerValue p = (IntegerValue) ObjectRequestSender.findObject(os, this.source);
        // With useDefault false, an instance whose first part is 3 gives id part 3; with
        // useDefault true the part is 0 whatever the instance.
        return new ControlTimerState(new ControlId(this.target, this.useDefault ? 0 : p.getInstance().getPartValue(0)), p.getValue());
    }
}
