package wmt.common.components;

import unnamed.BooleanValues;
import unnamed.ExecutionMode;
import unnamed.ViewMode;

/**
 * Adapts the port model of a channel table panel to a grid of cells.
 */
final class ChannelTableModelAdapter
implements GridModel
{
	/**
	 * The panel holding the models.
	 */
	private ChannelTablePanel source;

	/**
	 * Construct an instance.
	 * @param source1 The model.
	 */
	ChannelTableModelAdapter (ChannelTablePanel source1)
	{
		this.source = source1;
	}
	
	/** {@inheritDoc} */
	public final Object getValueAt3 (int row, int column)
	{
		// Column 0 and anything above 6 fall through to the underlying table.
		Object result;
		switch (column)
		{
		case 1:
			// Enabled.
			result = BooleanValues.box (this.source.portModel.isPortEnabled (row));
			break;
		case 2:
			// Name.
			result = this.source.portModel.getPortLabel (row);
			break;
		case 3:
			// View mode.
			result = this.source.portModel.getPortMode (row);
			break;
		case 4:
			// Execution mode.
			result = this.source.portModel.getPortType (row);
			break;
		case 5:
			// Description: the port's rate text.
			result = this.source.portModel.getPortRateText (row);
			break;
		case 6:
			// Status.
			result = this.source.statusModel.getPartsAt (row);
			break;
		default:
			// The table supplies cells for column 0 and for any column above 6.
			result = this.source.table.getCell (row, column);
		}
		return result;
	}

	/** {@inheritDoc} */
	public final void setValueAt2 (Object value, int row, int column)
	{
		switch (column)
		{
		case 1:
			// Column 1 expects a Boolean, 2 a String, 3 a ViewMode and 4 an ExecutionMode; another
			// type causes a ClassCastException.
			this.source.portModel.setPortEnabled (row, ((Boolean) value).booleanValue ());
			break;
		case 2:
			this.source.portModel.setPortLabel (row, (String) value);
			break;
		case 3:
			this.source.portModel.setPortMode (row, (ViewMode) value);
			break;
		case 4:
			this.source.portModel.setPortType (row, (ExecutionMode) value);
			break;
		default:
			// Columns 5, 6 and any other column cannot be written, but isCellEditable still
			// reports them as editable.
			assert false : "This column isn't edittable!";
		}
	}

	/** {@inheritDoc} */
	public final boolean isCellEditable (int row, int column)
	{
		boolean result;
		switch (column)
		{
		case 3:
			// Only editable when there is more than one entry.
			result = this.source.portModel.getPortModes ().length > 1;
			break;
		case 4:
			// Execution is configurable if multiple modes are available *and*
			// the view mode is data.
			result = this.source.portModel.getAllowedPortTypes (row).length > 1 &&
				this.source.portModel.getPortMode (row) == ViewMode.DATA;
			break;
		default:
			result = true;
		}
		return result;
	}

}
