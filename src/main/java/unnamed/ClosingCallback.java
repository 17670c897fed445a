package unnamed;

import wmt.common.framework.StatefulControllerListener;
import wmt.common.framework.StatefulController;

final class ClosingCallback implements StatefulControllerListener {

  private RadioChannelController controller;

  ClosingCallback(final RadioChannelController controller) {
    this.controller = controller;
  }

  /**
   * Any change of a lock marks the controller's change pending.
   */
  public void handle(final StatefulController source) {
    controller.refresh();
  }

}
