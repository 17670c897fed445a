package wmt.common.framework;

import java.util.EventListener;

/**
 * Receives result state changes.
 */
public interface StateListener2 extends EventListener {
  void onStateChange(ResultEvent event);
}
