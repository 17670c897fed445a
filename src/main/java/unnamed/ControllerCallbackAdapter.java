/*
 * Forwards each ServiceEvent it receives to MainController.handleStatusEvent, together with the
 * controller it was built with.
 */
package unnamed;

import wmt.common.framework.ServiceEventListener;
import wmt.common.framework.ServiceEvent;

final class ControllerCallbackAdapter implements ServiceEventListener {
    private MainController controller;

    private ControllerCallbackAdapter(MainController controller, byte flag) {
        this.controller = controller;
    }

    public final void onEvent(ServiceEvent event) {
        MainController.handleStatusEvent(this.controller, event);
    }

    /**
     * This constructor passes a zero byte to the private one, which stores only the controller.
     */
    ControllerCallbackAdapter(MainController controller) {
        this(controller, (byte) 0);
    }
}
