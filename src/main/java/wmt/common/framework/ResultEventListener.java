/*
 * StatusListenerSupport.fire calls this once for each registered listener, with a shared
 * ResultEvent.
 */
package wmt.common.framework;

import java.util.EventListener;

/**
 * Receives result state changes.
 */
public interface ResultEventListener extends EventListener {
  void onStateChange(ResultEvent event);
}
