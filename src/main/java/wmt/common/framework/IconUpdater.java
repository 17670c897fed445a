/*
 * Swing change listener that sets the owner button's icon label to its active or inactive icon
 * whenever the selection changes.
 */
package wmt.common.framework;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class IconUpdater implements ChangeListener {
    private SelectableButton owner;

    IconUpdater(SelectableButton owner) {
        this.owner = owner;
    }
    public final void stateChanged(ChangeEvent event) {
        if (owner.isSelected()) {
            owner.iconLabel.setIcon(owner.activeIcon);
        }
        else {
            owner.iconLabel.setIcon(owner.inactiveIcon);
        }
    }
}
