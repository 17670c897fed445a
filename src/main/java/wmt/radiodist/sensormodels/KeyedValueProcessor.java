/*
 * Turns one row of a two-column device table into a ControlTimerState. writeRequest adds a key
 * object and a value object for the two column OIDs. readResponse then finds both by those OIDs in
 * the returned values and builds the state from them. The integer key goes in as is, while the
 * value cell is decoded by the extractor.
 */
package wmt.radiodist.sensormodels;

import unnamed.BaseObject;
import unnamed.DottedNumber;
import unnamed.IntegerValue;
import unnamed.ObjectRequestSender;
import unnamed.ProfileKey;
import unnamed.ConfigStatus;
import unnamed.SlotContext;

import wmt.common.framework.ControlId;
import wmt.common.framework.ControlTimerState;
import wmt.common.framework.Token;

/**
 * A request processor that parses a 2-variable table into a table
 * and association between certain keys and certain values.
 */
final class KeyedValueProcessor implements RadioResponseHandler {

    private ProfileKey keyOid;
    private ProfileKey valueOid;
    private ValueExtractor valueDecoder;
    private boolean singleton = true;
    private Token keyType;

    public KeyedValueProcessor(ProfileKey keyOid, Token s, ProfileKey valueOid,
                               ValueExtractor fn,
                               boolean singleton) {
        this.keyOid = keyOid;
        keyType = s;
        this.valueOid = valueOid;
        valueDecoder = fn;
        this.singleton = singleton;
    }

    public final void writeRequest(ConfigStatus s, SlotContext ctx) {
        s.add(new IntegerValue(ctx, keyOid, 0));
        s.add(new IntegerValue(ctx, valueOid, 0));
    }

    public final ControlTimerState readResponse(Object[] values) {
        IntegerValue ki = (IntegerValue) ObjectRequestSender.findObject(values, keyOid);
        BaseObject e = ObjectRequestSender.findObject(values, valueOid);
        // Both cells must come from the same table row. The check only runs when assertions are
        // enabled.
        assert ki.getInstance().equals(e.getInstance());
        DottedNumber dn = ki.getInstance();
        // In singleton mode every row maps to control index 0. Otherwise the first arc of the row
        // instance is used, so row 3 gives ControlId(keyType, 3).
        return new ControlTimerState(new ControlId(keyType, singleton ? 0 : dn.getPartValue(0)),
                ki.getValue(),
                valueDecoder.extract(e));
    }
}
