/*
 * Queries four manufacturing details of one physical location and reports them to a
 * MultiChannelSensorModel2 owner: part number, revision, serial number and time in service.
 * writeConfig adds the four requests and may fetch the owner's radio entry for the channel.
 * handleCommand reads the four replies in that order, while handleResult reports dashes and zero
 * instead. Both paths add a channel record with the pending entry and then tell the owner which
 * component changed.
 */
package wmt.radiodist.sensormodels;

import unnamed.ArrayValue;
import unnamed.DisplayStringObject;
import unnamed.IntegerValue;
import unnamed.MibObjectRegistry;
import unnamed.ConfigStatus;
import unnamed.SlotContext;

import wmt.common.framework.CardType;
import wmt.common.framework.ContextId;
import wmt.common.framework.Named;
import wmt.common.framework.PhysicalLocation;
import wmt.common.framework.SlotType;

/**
 * Sends and receives commands to query a component. 
 */
final class ComponentRequest implements ResultHandler, CommandHandler
{
    private PhysicalLocation component;
    /**
     * Computed once from the alt key; variant components instead get a fresh key on each
     * writeConfig.
     */
    private SlotContext cachedKey;
    private ArrayValue pendingRequest;
    private MultiChannelSensorModel2 owner;

    /**
     * Create a new request for a component and key.
     */
    public ComponentRequest(MultiChannelSensorModel2 owner, PhysicalLocation component) {
        this.owner = owner;
        this.component = component;
        cachedKey = SlotContext.fromDescriptor(this.component.getAltKey(), true);
    }

    /**
     * @inheritDoc
     */
    public final void writeConfig(ConfigStatus s) {
        if (this.component.isVariant()) {
            addRequests(s, SlotContext.fromDescriptor(ContextId.of(this.component.getAltKey()), true));
        } else {
            addRequests(s, this.cachedKey);
        }
        // The entry is looked up unless an ODU key's data source is not ready yet.
        boolean lookUp;
        // Non-ODU keys always look up. For an ODU key the lookup is skipped only when dataSource2
        // exists and is not ready, so a null dataSource2 still looks up. The check uses cachedKey
        // even for variant components.
        if (!this.cachedKey.isOdu()) {
            lookUp = true;
        } else {
            lookUp = !(this.owner.dataSource2 != null && !this.owner.dataSource2.isReady());
        }
        // When skipped, pendingRequest keeps the entry from an earlier call, or null if there was
        // none.
        if (lookUp) {
            // Non-variant ODU option slots on a RAC_SPE family card use the alt key with "a"
            // appended, e.g. X becomes Xa; the return keeps the plain-key lookup below from
            // replacing it.
            if (!this.component.isVariant() && this.component.getKind() == SlotType.OPTION_SLOT_ODU && this.owner.cardType.getFamily() == CardType.RAC_SPE) {
                ContextId key = ContextId.of(new StringBuffer().append(this.component.getAltKey()).append("a").toString());
                this.pendingRequest = this.owner.radio.getEntry(MultiChannelSensorModel2.buildChannelKey(this.owner, key));
                return;
            }
            ContextId key = ContextId.of(this.component.getAltKey());
            this.pendingRequest = this.owner.radio.getEntry(MultiChannelSensorModel2.buildChannelKey(this.owner, key));
        }
    }

    /**
     * Write the requests against the given key.
     */
    private static void addRequests(ConfigStatus s, SlotContext k) {
        // The order matters: handleCommand reads os[0] to os[3] as part number, revision, serial
        // number and time in service.
        s.add(new DisplayStringObject(k, MibObjectRegistry.mfgDetailsInfoPartNumber, 1));
        s.add(new DisplayStringObject(k, MibObjectRegistry.mfgDetailsInfoRevision, 1));
        s.add(new DisplayStringObject(k, MibObjectRegistry.mfgDetailsInfoSerialNumber, 1));
        s.add(new IntegerValue(k, MibObjectRegistry.mfgDetailsInfoTimeInService, 1));
    }

    /**
     * @inheritDoc
     */
    public final void handleCommand(Object[] os) {
        String partNumber = ((DisplayStringObject) os[0]).getDisplayString();
        String revision = ((DisplayStringObject) os[1]).getDisplayString();
        String serialNumber = ((DisplayStringObject) os[2]).getDisplayString();
        // The value is widened and masked to its low 32 bits, so it reads as unsigned, e.g. -1
        // becomes 4294967295.
        long timeInService = (long) (0xffffffffL & (long) ((IntegerValue) os[3]).getValue());
        sendRecord(partNumber, revision, serialNumber, timeInService);
        MultiChannelSensorModel2.notifyBucketChange(owner, this.component);
    }

    /**
     * Add a record to the owner.
     */
    private void sendRecord(String s, String s1, String s2, long l) {
        PhysicalLocation location = this.component;
        ArrayValue request = this.pendingRequest;
        owner.addChannel(location, request, s, s1, s2, l);
    }

    /**
     * @inheritDoc
     */
    public final void handleResult(ConfigStatus s, Named cf) {
        // On a failed request the record still gets added, with "----" fields and zero time, and
        // the owner is still notified.
        sendRecord("----", "----", "----", 0L);
        MultiChannelSensorModel2.notifyBucketChange(this.owner, this.component);
    }
}
