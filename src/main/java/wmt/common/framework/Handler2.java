package wmt.common.framework;

/**
 * Callback that receives a stateful controller.
 */
public interface Handler2 {
  void handle(StatefulController m);
}
