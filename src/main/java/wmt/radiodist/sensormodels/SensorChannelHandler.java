/*
 * Supplies the request and reply handling for a timed poller it owns. writeConfig adds two objects
 * of the component. handleCommand splits the reply into the owner's index or cleared state and its
 * software state, then tells the owner the component was updated. The poller takes its rate and
 * enabled state from the owner when it is built.
 */
package wmt.radiodist.sensormodels;

import unnamed.ConfigStatus;
import unnamed.IntegerValue;
import unnamed.MibObjectRegistry;
import unnamed.SlotContext;

import wmt.common.framework.PhysicalComponent;
import wmt.common.framework.SoftwareStatus;

/**
 * Polls the software load progress and load state of one component for a MultiSensorModel and
 * hands the percentage to the owner as the component's index, the state as its software state.
 */
final class SensorChannelHandler implements CommandHandler
{
    private final MultiSensorModel owner;
    private final PhysicalComponent component;
    private final TimedSensorModel handler;

    SensorChannelHandler(MultiSensorModel owner, PhysicalComponent component) {
        this.owner = owner;
        this.component = component;
        // A refused poll goes to the owner's error monitor, as for the owner's other requests.
        this.handler = new TimedSensorModel(this, owner.getFirstRange(), owner.context4, owner.settings);
        // It polls at the owner's rate, as the owner's rate and activity changes later set it.
        this.handler.setTimeoutMs(owner.getRate());
        // A poller built while the owner is not ok starts disabled.
        this.handler.setEnabled(owner.onOk());
    }

    /**
     * The poller that the owner starts, stops and times.
     */
    final TimedSensorModel getHandler() {
        return handler;
    }

    public final void writeConfig(ConfigStatus request) {
        // The two objects must stay in this order, because handleCommand reads the percentage from
        // values[0] and the control value from values[1].
        SlotContext key = SlotContext.fromId(component.getAddress().getName(), true);
        request.add(new IntegerValue(key, MibObjectRegistry.swLoadPercentage, 0));
        request.add(new IntegerValue(key, MibObjectRegistry.swLoadControl, 0));
    }

    /**
     * A percentage from 0 to 100 becomes the component's index; any other value means no load is
     * in progress and clears it.
     */
    public final void handleCommand(Object[] values) {
        int percentage = ((IntegerValue) values[0]).getValue();
        // Example: 42 sets index 42, and 255 calls clearComponentState with 255. The software
        // state below is set in both cases.
        if (percentage >= 0 && percentage <= 100) {
            owner.setIndex(component, percentage);
        } else {
            owner.clearComponentState(component, percentage);
        }
        owner.setState(component, SoftwareStatus.fromMibValue(((IntegerValue) values[1]).getValue()));
        owner.componentUpdated();
    }
}
