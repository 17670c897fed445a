/*
 * Advances the owner's frame index by one and wraps to zero after the last frame, then refreshes
 * its icon. With 3 frames, index 2 becomes 0, and an empty frame list makes the modulo throw.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CycleListener implements ActionListener {
    private AnimatedIconLabel owner;

    CycleListener(AnimatedIconLabel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        this.owner.frameIndex = (this.owner.frameIndex + 1) % this.owner.frames.size();
        this.owner.refreshIcon();
    }
}
