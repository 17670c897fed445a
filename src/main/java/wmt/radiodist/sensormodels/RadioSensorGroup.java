/*
 * Presents a polled status table as two views: entries whose port is a channel and entries whose
 * port is not, each kept in the order getValues() yields them. The constructor registers the
 * channel table, the partner controller and the fault panel as dependants and gives the presenter
 * its request source. getPortType combines the port view with the binding's location type and the
 * partner controller's state.
 */
package wmt.radiodist.sensormodels;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.BusTributaryPanel;
import unnamed.ChannelTable;
import unnamed.ComponentCache;
import unnamed.EthernetPortType;
import unnamed.IduPartnerController;
import unnamed.ModelStates;
import unnamed.PortStatusModel;
import unnamed.PortType;
import unnamed.ResultsPresenter;
import unnamed.TerminalBinding;

import wmt.common.framework.Descriptor;
import wmt.common.framework.HasRenderer;

/**
 * Polls the terminal's Ethernet port fault status table: entries 1 to 4 are the ports, entries 6
 * and 7 the radio transport channels; each entry is read into a PortStatusModel.
 */
public final class RadioSensorGroup extends ResultsPresenter {
	private final TerminalBinding mode;
	private final IduPartnerController unitProtection;

	public RadioSensorGroup(Descriptor descriptor, TerminalBinding mode, ComponentCache configuration,
			HasRenderer device, ChannelTable channels, IduPartnerController unitProtection,
			BusTributaryPanel portFaults) {
		super(descriptor, configuration, device);
		this.mode = mode;
		this.unitProtection = unitProtection;
		// All three are dependants of this presenter. The partner controller is also kept, because
		// getPortType asks it on every call.
		addDependant(channels);
		addDependant(unitProtection);
		addDependant(portFaults);
		setSource(new RequestFactory(new ActiveGroupUpdateListener(this)));
	}

	/**
	 * The status of the ports, in port order.
	 */
	public final PortStatusModel[] getPorts() {
		return select(false);
	}

	/**
	 * The status of the radio transport channels, in channel order.
	 */
	public final PortStatusModel[] getPortStatuses() {
		return select(true);
	}

	/**
	 * The type a port row shows: port 1 of a protected unit is its protection port, whatever
	 * the table reads.
	 */
	public final EthernetPortType getPortType(int row) {
		// Only the first row can be overridden, and only when both conditions hold. A row outside
		// the port view throws ArrayIndexOutOfBoundsException.
		if (row == 0 && this.mode.getLocationType() == ModelStates.CONNECTED
				&& this.unitProtection.isPartnered()) {
			return EthernetPortType.ACTIVE;
		}
		return getPorts()[row].getPortType();
	}

	private PortStatusModel[] select(boolean channels) {
		List found = new ArrayList();
		for (Iterator i = getValues().iterator(); i.hasNext();) {
			PortStatusModel status = (PortStatusModel) i.next();
			PortType port = status.getPort();
			// Entries with no port fall into neither view.
			if (port != null && port.isChannel() == channels) {
				found.add(status);
			}
		}
		return (PortStatusModel[]) found.toArray(new PortStatusModel[found.size()]);
	}
}
