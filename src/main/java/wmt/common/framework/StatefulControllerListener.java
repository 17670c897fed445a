/*
 * A one-method callback that is handed a StatefulController.
 */
package wmt.common.framework;

/**
 * Callback that receives a stateful controller.
 */
public interface StatefulControllerListener {
  void handle(StatefulController m);
}
