/*
 * Pairs a timed poller with one request and one reply. writeConfig asks for a single display
 * string of the component at the given instance. handleCommand turns the answer into a Version and
 * stores it with the owner under component and instance. Which object is asked and which owner
 * table is filled both follow the first flag, so they always match.
 */
package wmt.radiodist.sensormodels;

import unnamed.ConfigStatus;
import unnamed.DisplayStringObject;
import unnamed.MibObjectRegistry;
import unnamed.SlotContext;

import wmt.common.framework.PhysicalComponent;
import wmt.common.framework.Version;

/**
 * Polls one software version of one instance of a component for a ComponentSensorModel: the
 * active version for the first table, the inactive version for the second.
 */
final class SensorValueHandler implements CommandHandler
{
    private final ComponentSensorModel owner;
    private final PhysicalComponent component;
    private final boolean first;
    /**
     * Row index of the version object, and the key under which the owner stores the result.
     */
    private final int instance;
    private final TimedSensorModel handler;

    SensorValueHandler(ComponentSensorModel owner, PhysicalComponent component, boolean first, int instance) {
        this.owner = owner;
        this.component = component;
        this.first = first;
        this.instance = instance;
        // A refused poll goes to the owner's error monitor, as for the owner's other requests.
        this.handler = new TimedSensorModel(this, owner.getFirstRange(), owner.framework, owner.sensorContext);
    }

    /**
     * The poller that the owner starts, stops and times.
     */
    final TimedSensorModel getHandler() {
        return handler;
    }

    public final void writeConfig(ConfigStatus request) {
        SlotContext key = SlotContext.fromId(component.getAddress().getName(), true);
        request.add(new DisplayStringObject(key,
            first ? MibObjectRegistry.swDetailsVersion : MibObjectRegistry.swDetailsInactiveVersion, instance));
    }

    public final void handleCommand(Object[] values) {
        // The reply holds only the one requested object, read as values[0].
        Version version = new Version(((DisplayStringObject) values[0]).getDisplayString());
        if (first) {
            owner.addFirstValue(component, instance, version);
        } else {
            owner.addSecondValue(component, instance, version);
        }
    }
}
