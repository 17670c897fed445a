/*
 * Each time its timer fires, stops the controller's retry timer and saves the component's current
 * bounds through the controller's bounds source. When assertions are enabled for the controller
 * class, each call also counts a retry. It throws an AssertionError once that count has already
 * reached 1200.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResizeListener implements ActionListener {
    private ResizeController owner;

    public final void actionPerformed(ActionEvent event) {
        owner.retryTimer.stop();
        owner.boundsSource.saveBounds(owner.component.getBounds());
        // When assertions are disabled, the && short-circuits, so the retry counter is never
        // incremented.
        if (!assertionsDisabled && owner.retries++ >= 1200)
            throw new AssertionError("Warning: More than ten minutes of constant resizing detected!");
    }

    private static boolean assertionsDisabled;
    static private Class cachedClass;

    private ResizeListener(ResizeController controller, byte b) {
        owner = controller;
    }

    ResizeListener(ResizeController controller) {
        this(controller, (byte) 0);
    }

    // assertions follow the status of the resize controller class
    static {
        Class hostClass = cachedClass;
        if (hostClass == null) {
            // The controller class is reached through an array type's component type and cached
            // for later use.
            hostClass = (cachedClass = (new ResizeController[0]).getClass().getComponentType());
        }
        assertionsDisabled = !hostClass.desiredAssertionStatus();
    }
}
