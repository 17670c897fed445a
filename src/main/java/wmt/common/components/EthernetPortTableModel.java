/*
 * Read-only table model for Ethernet ports, with nine columns: port label, type, name, link up,
 * resolved, speed, duplex, Rx frames and Tx frames. getCell computes each cell on request and uses
 * the row as the port index into the name list and the radio group's port status array. Each event
 * from either source enables only the rows whose port type is present, calls discardRows and fires
 * a change.
 */
package wmt.common.components;

import unnamed.BooleanValues;
import unnamed.ChannelModel2;
import unnamed.EthernetPort;
import unnamed.Index;
import unnamed.PortStatusModel;
import unnamed.Preconditions;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.Attributes2;
import wmt.common.framework.Descriptor;
import wmt.common.framework.ModelNode;
import wmt.radiodist.sensormodels.RadioSensorGroup;

public final class EthernetPortTableModel extends AbstractPortTable
		implements CircuitTreeSource {
	private RadioSensorGroup radioModel = null;
	private ChannelModel2 ethernetModel = null;

	public EthernetPortTableModel(Descriptor descriptor,
			RadioSensorGroup states, ChannelModel2 ethernet) {
		super(descriptor);
		Preconditions.checkNotNull(states, ethernet);
		this.radioModel = states;
		this.ethernetModel = ethernet;
		addDependant((ModelNode) this.radioModel);
		listenTo((ActivityReporter) this.radioModel);
		addDependant((ModelNode) this.ethernetModel);
		listenTo((ActivityReporter) this.ethernetModel);
		// Each of these nine calls defines one column, in the order getCell numbers them 0 to 8.
		// Only the name column gets an Index argument.
		this.addRow("Port", false, null);
		this.addRow("Type", false, null);
		this.addRow("Name", false, new Index(60));
		this.addRow("Port Up", false, null);
		this.addRow("Resolved", false, null);
		this.addRow("Speed", false, null);
		this.addRow("Duplex", false, null);
		this.addRow("Rx Frames", false, null);
		this.addRow("Tx Frames", false, null);
		// Four rows of nine cells. getCell indexes the name and status arrays by row, so each
		// array needs at least four entries.
		int numColumns = 9;
		int numRows = 4;
		for (int i = 0; i < numRows; ++i) {
			Object[] rowValues = new Object[numColumns];
			this.addRows(rowValues);
		}
		this.selectRow(0);
	}

	/**
	 * setRowEnabled is called once for each port the radio group reports. discardRows then runs
	 * before listeners are told of the change.
	 */
	protected final void onEvent(Attributes2 type) {
		PortStatusModel[] states = this.radioModel.getPorts();
		for (int id = 0; id < states.length; ++id) {
			this.setRowEnabled(id, states[id].getPortType().isPresent());
		}
		this.discardRows();
		this.fireChanged();
	}

	/**
	 * Column 0 is a label built from the row, so row 0 gives "P1" and row 3 gives "P4". Column 2
	 * is the port name. Columns 1 and 3 to 8 come from the port status.
	 */
	protected final Object getCell(int row, int column) {
		Object ret = null;
		if (column == 0) {
			ret = new StringBuffer().append("P").append(row + 1).toString();
		} else {
			if (column == 2) {
				EthernetPort[] ports = this.ethernetModel.getItems();
				switch (column) {
				case 2: {
					ret = ports[row].getName();
					break;
				}
				default: {
					assert false;
				}
				}
			} else {
				// For a port whose type is not present, every status column except type returns an
				// empty string.
				if (column == 1 || column >= 3 && column <= 8) {
					PortStatusModel[] states = this.radioModel.getPorts();
					// Only the type column is shown for ports that are not present
					if ((column != 1)
							&& (!states[row].getPortType()
									.isPresent())) {
						return "";
					}
					switch (column) {
					case 1: {
						ret = this.radioModel.getPortType(row);
						break;
					}
					case 3: {
						// The boolean flags are boxed through BooleanValues and the frame counts
						// are wrapped in Long, so every cell holds an object.
						ret = BooleanValues.box(states[row]
								.isLinkUp());
						break;
					}
					case 4: {
						ret = BooleanValues.box(states[row]
								.isAutoNegotiated());
						break;
					}
					case 5: {
						ret = states[row].getSpeed();
						break;
					}
					case 6: {
						ret = states[row].getDuplex();
						break;
					}
					case 7: {
						ret = new Long(states[row].getRxFrameCount());
						break;
					}
					case 8: {
						ret = new Long(states[row].getTxFrameCount());
						break;
					}
					default: {
						assert false;
					}
					}
				} else {
					assert false;
				}
			}
		}
		return ret;
	}

	protected final void onOk() {
		assert false : "Sets are not supported for this model!";
	}
}
