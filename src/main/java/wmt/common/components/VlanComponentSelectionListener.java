/*
 * Relays every list selection change to the owner's static selectRowAndFire, together with the
 * table given at construction. The owner and the table stay fixed for the listener's whole life.
 */
package wmt.common.components;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Forwards any selection change to the owner, passing the target table, and does not look at the
 * event itself.
 */
final class VlanComponentSelectionListener implements ListSelectionListener
{
    private ComponentTable target;
    private VlanTableComponent owner;

    VlanComponentSelectionListener(VlanTableComponent o, ComponentTable targetModel)
    {
        owner = o;
        target = targetModel;
    }

    public final void valueChanged(ListSelectionEvent ev)
    {
        VlanTableComponent.selectRowAndFire(owner, target);
    }
}
