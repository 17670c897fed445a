package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button actions to RefreshTarget.refresh for the stored target.
 */
final class RefreshListener implements ActionListener {
    private RefreshTarget owner;

    private RefreshListener(RefreshTarget target, byte marker) {
        owner = target;
    }

    public final void actionPerformed(ActionEvent actionevent) {
        RefreshTarget.refresh(owner);
    }

    RefreshListener(RefreshTarget target) {
        // The byte argument is unused and only sets this constructor apart from the private one.
        this(target, (byte) 0);
    }
}
