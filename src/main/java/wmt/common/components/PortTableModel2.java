/*
 * Backs the grid of the RWPR configuration panel. Rows 0–3 are ports and later rows are channels,
 * and each column is turned into a field key through the owner's tableRows map. Reads and writes
 * go to the owner's port configuration, port or channel filter, and port status. Whether a cell
 * can be edited depends on the radio model's port types, flags in the channel configuration, and
 * the RWPR state of linked rows, which isTransportUsable reads back through getValueAt3.
 */
package wmt.common.components;

import unnamed.BooleanValues;
import unnamed.ChannelGroup;
import unnamed.DualValue;
import unnamed.EthernetPortType;
import unnamed.IndexedValueStore;
import unnamed.PortType;

/**
 * RWPR channel config table model.
 *
 */
final class PortTableModel2 implements GridModel {
    /**
     * RWPR channel config dialog.
     */
    private RwprConfigPanel owner;


    PortTableModel2(final RwprConfigPanel parent) {
        owner = parent;
    }

    public final Object getValueAt3(
        final int     row,
        final int     col
    ) {
        final Object key = owner.tableRows.get(new Integer(col));

        //channel model
        final ChannelGroup channels = owner.portConfig.getModel();
        //filter model and channel label
        final IndexedValueStore filter;
        final int start;
        final String prefix;
        // Rows 0–3 are ports and use portFilter at index row. Later rows are channels and use
        // channelFilter at index row - 4, so row 5 reads filter slot 1.
        if (row < 4) {
            start = 0;
            filter = owner.portFilter;
            prefix = "P";
        } else {
            start = 4;
            filter = owner.channelFilter;
            prefix = "C";
        }

        final Object result;
        if (key == "Port") {
            // The number is 1-based within its group: row 2 gives "P3" and row 5 gives "C2".
            result = prefix + (row + 1 - start);
        } else if (key == "TYPE") {
            if (row < 4) {
                result = ((EthernetPortType) channels.getPrimary(row).getLevel().getValues()).getLabel();
            } else {
                result = "Transport";
            }
        } else if (key == "Enable") {
            // Enable is read from the channel configuration at the table row, not at the filter
            // offset.
            result = channels.getChannel(row).getPrimary().getValues();
        } else if (key == "RWPR Enable") {
            result = BooleanValues.box(filter.isSet(row - start));
        } else if (key == "Name") {
            if (row < 4) {
                result = owner.portStatus.getItems()[row].getName();
            } else {
                // Channels follow the same numbering as the Port label, so row 5 gives "Channel
                // 2".
                result = "Channel " + (row - 3);
            }
        } else if (key == "RWPR Cost") {
            result = new Integer(filter.getValue(row - start));
        } else if (key == "RWPR Priority") {
            result = new Integer(filter.getLimit(row - start));
        } else {
            // A column key matching none of the fields returns null, and trips the assertion when
            // assertions are enabled.
            result = null;
            assert false;
        }
        return result;
    }

    public final void setValueAt2(
        final Object  value,
        final int     row,
        final int     col
    ) {
        final Object key = owner.tableRows.get(new Integer(col));
        final IndexedValueStore filter;
        final int start;
        if (row < 4) {
            filter = owner.portFilter;
            start = 0;
        } else {
            filter = owner.channelFilter;
            start = 4;
        }

        final DualValue channelConfig =
            owner.portConfig.getModel().getChannel(row);

        // Null values are not accepted.
        if (value == null) {
            // Null is rejected before any key is examined, so no store is written.
            throw new NullPointerException();
        }

        if (key == "Enable") {
            channelConfig.getPrimary().setValues(value);
        } else if (key == "RWPR Enable") {
            assert (value instanceof Boolean);
            filter.setFlag(row - start, ((Boolean) value).booleanValue());
        } else if (key == "Name") {
            assert (value instanceof String);
            owner.portStatus.setItemName(row, (String) value);
        } else if (key == "RWPR Cost") {
            assert (value instanceof Integer);
            filter.setValue(row - start, ((Integer) value).intValue());
        } else if (key == "RWPR Priority") {
            assert (value instanceof Integer);
            filter.setLimit(row - start, ((Integer) value).intValue());
        } else {
            assert false;
        }
    }

    public final boolean isCellEditable(final int row, final int col) {
        // A disabled port type locks every column of its row. Channel rows index the port statuses
        // from 0 by subtracting 4.
        if (row < 4) {
            if (!owner.radioModel.getPorts()[row]
                .getPortType().isEnabled()) {
                return false;
            }
        } else {
            if (!owner.radioModel.getPortStatuses()[row - 4]
                .getPortType().isEnabled()) {
                return false;
            }
        }

        final Object key = owner.tableRows.get(new Integer(col));

        // Channel rows can never edit Enable or Name, whatever their flags say.
        if (row > 3 && (key == "Enable" || key == "Name")) {
            return false;
        }

        // For port rows, Enable can be edited exactly when the channel's input value is true.
        if (key == "Enable") {
            return ((Boolean)owner.portConfig
                .getModel().getChannel(row).getInput().getValues())
                .booleanValue();
        }

        final DualValue channelConfig =
            owner.portConfig.getModel().getChannel(row);

        // RWPR columns need the channel's reset value to be true and the row's transport to be
        // usable. Failing either one makes them read-only.
        if ((key == "RWPR Enable" || key == "RWPR Cost"
            || key == "RWPR Priority")
            && (!((Boolean)channelConfig.getReset()
            .getValues()).booleanValue()
            || !isTransportUsable(row))) {
            return false;
        } else {
            return true;
        }
    }

    private boolean isRwprEnabled(final int port) {
        // Reads column 3 of the given row through the table's own mapping, which must produce a
        // Boolean for the cast to succeed.
        final Object result = getValueAt3(port, 3);
        assert (result instanceof Boolean);
        return ((Boolean) result).booleanValue();
    }

    //only if RWPR is OK will it be editable
    private boolean isTransportUsable(final int index) {
        // The row index is used as a port type code, and the linked rows it yields depend on the
        // mode control's current items.
        final PortType type = PortType.fromCode(index);
        final PortType[] nearLinks = type.getLinks(
            owner.modeControl.getItems2());

        // One near link with RWPR enabled is enough to allow editing, and the far links are then
        // not checked.
        for (int i = 0; i < nearLinks.length; i++) {
            if (isRwprEnabled(nearLinks[i].getCode())) {
                return true;
            }
        }

        //tricky ... if *any* of these ports has RWPR enabled,
        //then return false, otherwise return true
        final PortType[] farLinks = type.getOtherLinks(
            owner.modeControl.getItems2());

        // Reached only when no near link has RWPR enabled. Any far link with RWPR enabled blocks
        // editing. With no RWPR enabled on any near or far link, the row stays editable.
        for (int i = 0; i < farLinks.length; i++) {
            if (isRwprEnabled(farLinks[i].getCode())) {
                return false;
            }
        }
        return true;
    }
}
