package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Revalidates the spinner's contents on a change once its value has changed.
 */
final class DirtyStateListener implements ChangeListener {
    private ValidatedSpinner owner;

    DirtyStateListener(ValidatedSpinner owner) {
        this.owner = owner;
    }

    /**
     * Revalidation runs only once the owner has marked its value as changed.
     */
    public final void stateChanged(ChangeEvent event) {
        if (this.owner.valueChanged) {
            this.owner.validateContents();
        }
    }
}
