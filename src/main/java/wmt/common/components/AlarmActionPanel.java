package wmt.common.components;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import unnamed.ColumnLayout;
import unnamed.Destination;
import unnamed.Icons;
import unnamed.IpAddressField;
import unnamed.Ipv4Address;
import unnamed.LayoutParams;
import unnamed.PanelHost;
import unnamed.SlotId;

/**
 * Edits where one alarm action goes: the unit's IP address, its slot and the output number. An
 * edit that gives a whole destination fires an action with the command "DestinationChangedEvent";
 * the editor marks a destination that another action already uses as a conflict.
 */
final class AlarmActionPanel extends JPanel {
    private final IpAddressField addressField = new IpAddressField(PanelHost.ADDRESS);
    private final JComboBox slotCombo = new JComboBox();
    private final JComboBox outputCombo = new JComboBox(new Object[] {new Integer(1), new Integer(2), new Integer(3), new Integer(4)});
    private final JLabel conflictLabel = new JLabel("This destination is already used by another alarm action.");
    private final List listeners = new ArrayList();
    private Destination action;
    /** Set while the fields are filled from the destination, so that filling fires nothing. */
    private boolean loading;

    AlarmActionPanel() {
        for (int i = 1; i <= 10; i++) {
            slotCombo.addItem(new SlotId(i));
        }
        JLabel addressLabel = new JLabel("IP Address:");
        JLabel slotLabel = new JLabel("Slot:");
        JLabel outputLabel = new JLabel("Output:");
        addressLabel.setLabelFor(addressField);
        slotLabel.setLabelFor(slotCombo);
        outputLabel.setLabelFor(outputCombo);
        addressField.setName("destinationAddress");
        slotCombo.setName("destinationSlot");
        outputCombo.setName("destinationOutput");
        conflictLabel.setIcon(Icons.warning24Icon.loadIcon(this, false));
        conflictLabel.setVisible(false);
        setLayout(new ColumnLayout());
        add(addressLabel, new LayoutParams(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        add(addressField, new LayoutParams(1, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        add(slotLabel, new LayoutParams(2, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        add(slotCombo, new LayoutParams(3, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        add(outputLabel, new LayoutParams(4, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        add(outputCombo, new LayoutParams(5, 0, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        add(conflictLabel, new LayoutParams(0, 1, 6, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        ComboHandler handler = new ComboHandler(this);
        addressField.addActionListener(handler);
        slotCombo.addActionListener(handler);
        outputCombo.addActionListener(handler);
    }

    final void setAction(Destination destination) {
        this.action = destination;
        reset();
    }

    /**
     * Shows the destination again, dropping edits that were not taken.
     */
    final void reset() {
        loading = true;
        try {
            if (action != null) {
                addressField.setAddress(action.getFirst());
                slotCombo.setSelectedItem(action.getSecond());
                outputCombo.setSelectedItem(new Integer(action.getPriority()));
            }
        } finally {
            loading = false;
        }
    }

    /**
     * The editor's answer to an edit: a conflict, or the destination it took, which a reset shows.
     */
    final void setConflict(boolean conflict) {
        conflictLabel.setVisible(conflict);
        if (!conflict && getAssignedState() != null) {
            action = getAssignedState();
        }
    }

    final void addDestinationListener(ActionListener listener) {
        listeners.add(listener);
    }

    /**
     * The destination the fields show, or null while the address is not a valid one.
     */
    final Destination getAssignedState() {
        Ipv4Address address = addressField.getAddress();
        if (address == null || slotCombo.getSelectedItem() == null || outputCombo.getSelectedItem() == null) {
            return null;
        }
        return new Destination(address, (SlotId) slotCombo.getSelectedItem(), ((Integer) outputCombo.getSelectedItem()).intValue());
    }

    /**
     * Tells the destination listeners of an edit that gives a whole destination.
     */
    final void onFlagSelection() {
        if (loading || getAssignedState() == null) {
            return;
        }
        ActionEvent changed = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "DestinationChangedEvent");
        for (Iterator i = new ArrayList(listeners).iterator(); i.hasNext();) {
            ((ActionListener) i.next()).actionPerformed(changed);
        }
    }
}
