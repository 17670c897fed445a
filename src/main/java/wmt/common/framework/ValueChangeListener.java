/*
 * Forwards service-availability events whose payload is true to the controller's static
 * onServiceAvailable hook and ignores every other event.
 */
package wmt.common.framework;

final class ValueChangeListener implements ServiceEventListener {
  private FetchingController target;

  ValueChangeListener(FetchingController controller) {
    this.target = controller;
  }

  public final void onEvent(ServiceEvent e) {
    if (e.getItem() == ServiceEventType.SERVICE_AVAILABILITY && ((Boolean)e.getPayload()).booleanValue()) {
      FetchingController.onServiceAvailable(this.target);
    }
  }
}
