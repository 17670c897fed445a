/*
 * Progress dialog on the given frame whose stop action ends the main controller's current session.
 */
package unnamed;

import javax.swing.JFrame;

final class FrameBackAction extends SendProgressDialog {
    private MainController owner;

    /**
     * @param model
     * @param frame
     */
    FrameBackAction(MainController model, JFrame frame) {
        super(frame);
        this.owner = model;
    }

    public void onStop() {
        owner.stopSession();
    }
}
