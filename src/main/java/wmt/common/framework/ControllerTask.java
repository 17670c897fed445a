/*
 * Adapts a LinkComponent to Refreshable2 by passing refresh straight on to it.
 */
package wmt.common.framework;

final class ControllerTask implements Refreshable2 {
  ControllerTask(final LinkComponent controller) {
    this.controller = controller;
  }

  public final void refresh() {
    controller.refresh();
  }

  private LinkComponent controller;
}
