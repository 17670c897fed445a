package unnamed;

import wmt.common.framework.ListenerRegistry;

/**
 * Marker interface for a listener registry.
 */
public interface SensorEventSource extends ListenerRegistry {
}
