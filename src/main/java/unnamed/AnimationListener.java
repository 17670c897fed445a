/*
 * Forwards each action event to ActionState.stepAnimation for the owner given at construction; the
 * event itself is not read.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AnimationListener implements ActionListener {
    private ActionState owner;

    AnimationListener(final ActionState owner) {
        this.owner = owner;
    }

    public final void actionPerformed(final ActionEvent event) {
        ActionState.stepAnimation(owner);
    }
}
