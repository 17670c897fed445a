package unnamed;

import wmt.common.framework.ListenerRegistry2;

/**
 * Marker interface for a listener registry.
 */
public interface SensorEventSource extends ListenerRegistry2 {
}
