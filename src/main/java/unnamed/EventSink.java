/*
 * Parser callbacks, one per kind of parsed item. handleEntry also receives the group and event
 * names its descriptor sits under.
 */
package unnamed;

import wmt.common.framework.EventDescriptor;

/**
 * Takes what the definitions file holds, one definition at a time, as the file is parsed.
 */
public interface EventSink {
    void handleAlert(ProfileKey definition);

    void handleAction(NamedValue capability);

    void handleEntry(String groupName, String eventName, EventDescriptor descriptor);

    void handleMessage(String version);
}
