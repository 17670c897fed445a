package wmt.common.components;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * List selection listener.
 */
final class PortListSelectionListener implements ListSelectionListener {
    /**
     * Owner list model.
     */
    private PortListModel owner;

    /**
     * Create a new instance of PortListSelectionListener class.
     *
     * @param owner Owner list model
     */
    PortListSelectionListener(PortListModel owner) { super(); this.owner = owner; }

    /** 
     * @see ListSelectionListener#valueChanged
     */
    public void valueChanged(ListSelectionEvent event) { this.owner.notifyUpdate(); }
}
