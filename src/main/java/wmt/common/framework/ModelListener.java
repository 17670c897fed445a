package wmt.common.framework;

import java.util.EventListener;

/**
 * Receives the indexed status events of a service or model.
 */
public interface ModelListener extends EventListener {
    void onEvent(IndexedEvent event);
}
