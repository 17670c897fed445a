package portal.diagnostics.ethernet;

import unnamed.BigNumber;
import unnamed.Consumer;
import unnamed.DataTable;
import unnamed.MibObjectRegistry;

/**
 * Filter on channel numbers, checked against the rows of the given table.
 */
final class PortMemberFilter implements Consumer {

	private DataTable table;
	
	PortMemberFilter(SnapshotRequestFactory factory, DataTable ds) {
		table = ds;
	}

	/**
	 * Rejects channel 0. Any other channel is accepted when some table row has that channel as its
	 * port status value.
	 */
	public final boolean accept(Object object) {
		Number channelNumber = (Number) object;
		if((channelNumber.intValue() == 0)) {
			return false;
		}
		
		for(int i=0; i<table.getRowCount(); i++) {
			// Throws ClassCastException if the cell is not a BigNumber, and NullPointerException
			// if it is null.
			BigNumber statusUp = (BigNumber)table.getValueAt(i, MibObjectRegistry.inuEsFaultStatusL1laDevicePort);
			if(statusUp.intValue() == channelNumber.intValue()) {
				return true;
			}
		}
		return false;
	}

}
