package wmt.common.framework;

import java.util.EventListener;

/**
 * Receives indexed model events.
 */
public interface ModelListener extends EventListener {
    void onEvent(IndexedEvent event);
}
