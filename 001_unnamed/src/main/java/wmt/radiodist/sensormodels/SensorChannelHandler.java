package wmt.radiodist.sensormodels;

import unnamed.ConfigStatus;
import unnamed.IntegerValue;
import unnamed.MibObjectRegistry;
import unnamed.SlotContext;

import wmt.common.framework.PhysicalComponent;

/**
 * Polls the software load progress of one component for a MultiSensorModel and hands the
 * percentage to the owner as the component's index.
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
    }

    /**
     * The poller that the owner starts, stops and times.
     */
    final TimedSensorModel getHandler() {
        return handler;
    }

    public final void writeConfig(ConfigStatus request) {
        SlotContext key = SlotContext.fromId(component.getAddress().getName(), true);
        request.add(new IntegerValue(key, MibObjectRegistry.swLoadPercentage, 0));
    }

    /**
     * A percentage from 0 to 100 becomes the component's index; any other value means no load is
     * in progress and clears it.
     */
    public final void handleCommand(Object[] values) {
        int percentage = ((IntegerValue) values[0]).getValue();
        if (percentage >= 0 && percentage <= 100) {
            owner.setIndex(component, percentage);
        } else {
            owner.clearComponentState(component, percentage);
        }
    }
}
