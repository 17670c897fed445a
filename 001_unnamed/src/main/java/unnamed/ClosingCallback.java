package unnamed;

import wmt.common.framework.ChangeListener3;

final class ClosingCallback implements ChangeListener3 {

  private RadioChannelController controller;

  ClosingCallback(final RadioChannelController controller) {
    this.controller = controller;
  }

  /**
   * Any change closes the controller.
   */
  public void changed() {
    controller.handleClose();
  }

}
