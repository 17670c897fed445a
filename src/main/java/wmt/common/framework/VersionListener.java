/*
 * An EventListener with a single callback, handleNewVersion, which receives the MessageEvent that
 * announces the new version.
 */
package wmt.common.framework;

import java.util.EventListener;

/**
 * Told when the terminal serves a new object definitions version.
 */
public interface VersionListener extends EventListener {
    void handleNewVersion(MessageEvent event);
}
