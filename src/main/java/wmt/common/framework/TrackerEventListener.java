/*
 * Receives ProgressEvent notices; Service implements it to follow its dependants' startup
 * progress.
 */
package wmt.common.framework;

import java.util.EventListener;

public interface TrackerEventListener extends EventListener {
    void onEvent(ProgressEvent progressEvent);
}
