package wmt.common.components;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * List selection listener.
 */
final class SelectionListener3 implements ListSelectionListener {
    /**
     * Owner list model.
     */
    private PortListModel owner;

    /**
     * Create a new instance of SelectionListener3 class.
     *
     * @param owner Owner list model
     */
    SelectionListener3(PortListModel owner) { super(); this.owner = owner; }

    /** 
     * @see ListSelectionListener#valueChanged
     */
    public void valueChanged(ListSelectionEvent event) { this.owner.notifyUpdate(); }
}
