/*
 * A SendDialog built on the given frame and bound to a software status panel.
 */
package unnamed;

import java.awt.Frame;

/**
 * The software panel's send dialog; confirming the shown loading problems marks them seen, so the
 * same result is not shown again.
 */
final class DialogActionAdapter extends SendDialog {
    private final SoftwareStatusPanel owner;

    DialogActionAdapter(SoftwareStatusPanel owner, Frame frame) {
        super(frame);
        this.owner = owner;
    }

    /**
     * The override returns nothing; it only calls markCancelled on the owner's software model.
     */
    public final void getText() {
        this.owner.softwareModel.markCancelled();
    }
}
