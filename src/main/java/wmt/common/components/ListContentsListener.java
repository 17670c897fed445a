package wmt.common.components;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

// Forwards content changes to the owning panel; additions and removals are ignored.
final class ListContentsListener implements ListDataListener {
    /**
     * The owning panel is notified only when contents change.
     */
    private BandwidthSettingPanel owner;

    ListContentsListener(BandwidthSettingPanel owner) {
        this.owner = owner;
    }
    
    public void intervalAdded(ListDataEvent e) {

    }

    public void intervalRemoved(ListDataEvent e) {

    }

    public void contentsChanged(ListDataEvent e) {
        owner.deviceSelectionChanged(e);
    }
}
