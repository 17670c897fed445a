/*
 * Builds the table model behind a channel status view, with five columns (channel, up state,
 * configured capacity, Rx frames, Tx frames) and two blank rows. The constructor registers the
 * radio group, polling sensor model, toggle state and channel source as dependants and listens to
 * each. Once they are ready, onDependantsReady rebuilds the table, selects its first row and, if
 * the toggle state's reset() is true, resets the sensor model. After that, each event from a
 * source refreshes the table and fires a change to this component's listeners.
 */
package wmt.common.components;

import java.util.HashMap;
import java.util.Map;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import unnamed.ChannelTable;
import unnamed.Preconditions;
import unnamed.Value;
import unnamed.ToggleState;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.Attributes2;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;
import wmt.common.framework.ModelNode;
import wmt.common.sensormodels.AbstractPollingSensorModel;
import wmt.radiodist.sensormodels.RadioSensorGroup;

public final class ChannelStatusModel extends LifecycleComponent
		implements ConfigurableComponent {
	private AbstractPollingSensorModel sensorModel = null;
	RadioSensorGroup radioModel = null;
	ChannelTable radioSource = null;
	/**
	 * Initial table; the accessors read it until onDependantsReady swaps in a newly built one.
	 */
	private ComponentTable tableModel = ModelFactory
			.create(new ChannelRowValues(this));
	/**
	 * Maps each column index, boxed as an Integer, to its header text. Entries are put in the same
	 * order as the columns are added, so key 2 is the third column.
	 */
	final Map channelNames = new HashMap();
	private ToggleState status = null;

	public ChannelStatusModel(Descriptor descriptor,
			AbstractPollingSensorModel rms, ToggleState status,
			ChannelTable radioSource, RadioSensorGroup radioModel) {
		super(descriptor);
		// Only the sensor model and status are checked here.
		Preconditions.checkNotNull(rms, status);
		this.radioModel = radioModel;
		this.sensorModel = rms;
		this.status = status;
		this.radioSource = radioSource;
		addDependant((ModelNode) this.radioModel);
		listenTo((ActivityReporter) this.radioModel);
		addDependant((ModelNode) this.sensorModel);
		listenTo((ActivityReporter) this.sensorModel);
		addDependant((ModelNode) this.status);
		listenTo((ActivityReporter) this.status);
		addDependant((ModelNode) this.radioSource);
		listenTo((ActivityReporter) this.radioSource);
	}

	/**
	 * The new table is built in a local variable and assigned to tableModel only once its columns
	 * and rows exist.
	 */
	protected final void onDependantsReady() {
		ComponentTable model = ModelFactory
				.create(new ChannelRowValues(this));
		// Clearing first drops entries left by an earlier call.
		this.channelNames.clear();
		this.channelNames.put(new Integer(0), "Channel");
		model.addColumn("Channel", false, null);
		this.channelNames.put(new Integer(1), "Channel Up");
		model.addColumn("Channel Up", false, null);
		this.channelNames.put(new Integer(2), "Configured Capacity");
		model.addColumn("Configured Capacity", false, null);
		this.channelNames.put(new Integer(3), "Rx Frames");
		model.addColumn("Rx Frames", false, null);
		this.channelNames.put(new Integer(4), "Tx Frames");
		model.addColumn("Tx Frames", false, null);
		fillDefaultRows(model);
		this.tableModel = model;
		// Row 0 exists because fillDefaultRows has just added two rows.
		this.tableModel.selectRow(0);
		// The sensor reset runs before the superclass step.
		if (this.status.reset()) {
			this.sensorModel.reset2();
		}
		super.onDependantsReady();
	}

	/**
	 * Every event from any of the four sources triggers the same refresh; the event's attributes
	 * are not read.
	 */
	protected final void onEvent(Attributes2 event) {
		this.tableModel.refresh();
		this.fireChanged();
	}

	private static void fillDefaultRows(ComponentTable model) {
		// Each row is an array as wide as the current column count, five here, with every cell
		// null. commitRows is called once, after both rows are added.
		int rows = 2;
		int width = model.getTableModel().getColumnCount();
		for (int i = 0; i < rows; ++i) {
			Object[] row = new Object[width];
			model.addRow(row);
		}
		model.commitRows();
	}

	public final TableModel getComboBoxModel() {
		return this.tableModel.getTableModel();
	}

	public final ListSelectionModel getItems2() {
		return this.tableModel.getSelectionModel();
	}

	public final boolean isValidIndex(int index) {
		return this.tableModel.isValidIndex(index);
	}

	public final Value getValueAt2(int row) {
		return this.tableModel.getRow(row);
	}

	/**
	 * This is the same flag that decides whether onDependantsReady resets the sensor model.
	 */
	public final boolean reset() {
		return this.status.reset();
	}
}
