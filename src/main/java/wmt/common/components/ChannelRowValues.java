/*
 * Supplies read-only cell values for a channel status grid. The model's channelNames map turns a
 * column index into a header name, and that name picks what the cell shows, with row i standing
 * for channel i+1. Link state and frame counts come from the radio model's port statuses, and
 * capacity comes from the radio source.
 */
package wmt.common.components;

import unnamed.BooleanValues;
import unnamed.PortStatusModel;

final class ChannelRowValues implements GridModel
{
    private ChannelStatusModel model;

    ChannelRowValues(ChannelStatusModel model)
    {
        super();

        this.model = model;
    }

    public final Object getValueAt3(int rowIndex, int columnIndex)
    {
        Object value;

        value = model.channelNames.get(new Integer(columnIndex));

        if (value == "Channel")
        {
            // Row 0 is labelled C1 and row 1 is labelled C2.
            value = new String("C" + (rowIndex + 1));
        }
        else if (value == "Channel Up")
        {
            PortStatusModel[] statuses;

            value = BooleanValues.box(((statuses = model.radioModel.getPortStatuses())[rowIndex]).isLinkUp());
        }
        else if (value == "Configured Capacity")
        {
            // Dividing by 1,000,000 shows megabits; for example, 155000000 gives "155 Mbps".
            value = new StringBuffer().append((model.radioSource.getTimestamp(rowIndex)) / 1000000L).append(" Mbps").toString();
        }
        else if (value == "Rx Frames")
        {
            PortStatusModel[] statuses = model.radioModel.getPortStatuses();

            value = new Long(statuses[rowIndex].getRxFrameCount());
        }
        else if (value == "Tx Frames")
        {
            PortStatusModel[] statuses = model.radioModel.getPortStatuses();

            value = new Long(statuses[rowIndex].getTxFrameCount());
        }
        else
        {
            // A header name that matches none of the five cases yields a null cell.
            value = null;
            assert false;
        }

        return value;
    }

    public final void setValueAt2(Object value, int rowIndex, int columnIndex)
    {
        assert false;
    }

    public final boolean isCellEditable(int rowIndex, int columnIndex)
    {
        return false;
    }

}
