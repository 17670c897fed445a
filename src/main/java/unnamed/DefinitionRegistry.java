package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import wmt.common.framework.EventDescriptor;

/**
 * Event sink for populating an ObjectDefinitions model
 * with definition data.
 */
final class DefinitionRegistry
        implements EventSink {
    private ObjectDefinitions registry;

    private DefinitionRegistry() {
    }

    /**
     * Handles an object definition value.
     * @param info the object definition
     */
    public final void handleAlert(final ProfileKey info) {
        if (info == null) return;

        // Both maps are always written, so a duplicate replaces the earlier entry in each; the
        // warning only reports it.
        final Object old1 =
            registry.objectsById.put(info.getName(), info);
        final Object old2 =
            registry.objectsByKey.put(IntegerFactory.valueOf(info.getId()), info);
        if (old1 != null || old2 != null) {
            System.out.println("Warning: Detected duplicate object" +
                " objectDefinition for " + info);
        }
    }

    /**
     * Handles a capability definition.
     * @param context the capability definition
     */
    public final void handleAction(final NamedValue context) {
        // A later definition with the same name replaces the earlier one.
        if (null != registry.avByName.put(context.getName(), context)) {
            System.out.println("Warning: Detected duplicate capability" +
                " definition for " + context);
        }
    }

    /**
     * Handles an event definition.
     * @param groupName the group name
     * @param eventName the event name
     * @param descriptor the event descriptor
     */
    public final void handleEntry(final String groupName,
                                  final String eventName,
                                  final EventDescriptor descriptor) {
        // Events missing either name are dropped entirely, including from eventsByOid.
        if (groupName == null || eventName == null) {
            return;
        }

        // store event objectDefinition info
        registry.eventsByOid.put(descriptor.getEventId(), descriptor);

        // look up group hash
        Map eventMap =
            (Map) registry.groups.get(groupName);
        // if group not found
        if (eventMap == null) {
            // create event group
            eventMap = new HashMap();
            // store group
            registry.groups.put(groupName,
                                eventMap);
        }
        // look up event objectDefinition list
        Collection descs =
            (Collection) eventMap.get(eventName);
        // if objectDefinition list not found
        if (descs == null) {
            // create spec list
            descs = new ArrayList();
            // store in event objectDefinition hash
            eventMap.put(eventName, descs);
        }
        // append descriptor to list
        descs.add(descriptor);
    }

    public final void handleMessage(final String version) {
        registry.version = version;
    }

    /**
     * The only usable constructor; without a registry every handler throws NullPointerException.
     */
    DefinitionRegistry(ObjectDefinitions registry) {
        this();
        this.registry = registry;
    }
}
