/*
 * Builds the table models for a device's alarm I/O points and keeps them in step with event
 * definitions and layout choices. The constructor merges the input and output property tables with
 * the I/O group into one intercepted table, ioState. It then derives filtered and converted views
 * for digital inputs and relay outputs from that table. snapshotOf finds the stored layout that
 * matches the current row types, and applyLayout writes a layout's types and default names back
 * into ioState. updateNames copies row names and severities into the event definitions.
 */
package unnamed;

import wmt.common.framework.AlarmSeverity;
import wmt.common.framework.EventDescriptor;
import wmt.common.framework.EventOID;

public final class AlarmIoModel
{
	private static final ProfileKey[]
		inputKeys = { MibObjectRegistry.alarmIoCurrentCondition };
	private static final ProfileKey[]
		outputKeys = { MibObjectRegistry.alarmIoType, MibObjectRegistry.alarmIoActiveCondition };

	final IndexedStore settingsStore;
	final AlarmIoConfigValue stateView;

	private final AlarmIoGroup ioGroup;
	final InterceptingProxy ioState;
	private final DataTable inputState;
	private final DataTable outputState;

	/**
	 * Raised by applyLayout only while it rewrites row types and names, and lowered again before
	 * the state view's backing is updated.
	 */
	boolean updating;

	public AlarmIoModel(ComponentCache sm, ConfigNode container)
	{
		TableRadioObjectKey key = TableRadioObjectKey.forKeyArray(container.getType(), inputKeys, 4000);
		TableRadioObjectKey key2 = TableRadioObjectKey.forKey(container.getType(), outputKeys);

		SharedPropertyStore inputData = sm.getOrCreateTableFor(key);
		SharedPropertyStore outputData = sm.getOrCreateTableFor(key2);

		CombinedDataTable source = new CombinedDataTable(inputData, outputData);

		ioGroup = new AlarmIoGroup(sm, container, DataPairFactory.createPair(sm));
		// Every view below reads through this proxy, so the type and configured-severity
		// converters registered here apply to both the input and the output view.
		ioState = new InterceptingProxy(new CombinedDataTable(source, ioGroup));
		ioState.registerHandler(MibObjectRegistry.alarmIoType, new IntegerValueConverter(AlarmIoMode.descriptor));
		ioState.registerHandler(MibObjectRegistry.eventSeverityConfigured, AlarmSeverity.converter);

		// Each filtered view keeps only the rows whose type column equals the given mode.
		FilteredPublishedTable inputData2 = new FilteredPublishedTable(ioState, MibObjectRegistry.alarmIoType, AlarmIoMode.DIGITAL_INPUT);
		FilteredPublishedTable outputData2 = new FilteredPublishedTable(ioState, MibObjectRegistry.alarmIoType, AlarmIoMode.RELAY_OUTPUT);

		InterceptingProxy inputState2 = new InterceptingProxy(inputData2);
		// Inputs and outputs decode the same two condition columns with different value sets:
		// polarity values for inputs and alarm-state values for outputs.
		inputState2.registerHandler(MibObjectRegistry.alarmIoActiveCondition, new IntegerValueConverter(AlarmIoPolarity.alarmIoCondition));
		inputState2.registerHandler(MibObjectRegistry.alarmIoCurrentCondition, new IntegerValueConverter(AlarmIoPolarity.alarmIoCondition));

		InterceptingProxy outputProxy = new InterceptingProxy(outputData2);
		outputProxy.registerHandler(MibObjectRegistry.alarmIoActiveCondition, new IntegerValueConverter(AlarmState.ALARM_IO_CONDITION));
		outputProxy.registerHandler(MibObjectRegistry.alarmIoCurrentCondition, new IntegerValueConverter(AlarmState.ALARM_IO_CONDITION));

		// Only the output view is sorted, and its comparator receives this model.
		SortedTableModel outputState2 = new SortedTableModel(outputProxy, AlarmIoGroup.sortColumn, new MnComparator(this));


		this.inputState = inputState2;
		this.outputState = outputState2;

		IndexedStore destinationSet = sm.getOrCreateView(VlanPortConfig.create(container.getType(), MibObjectRegistry.alarmIoCapabilityPortLayout));
		settingsStore = new ConvertingModel(destinationSet, new ElementWrapperFactory());

		// Created last, after every other field has been assigned.
		stateView = new AlarmIoConfigValue(this);
	}

	public final DataTable getInputState()
	{
		return inputState;
	}

	public final DataTable getOutputState()
	{
		return outputState;
	}

	public final ArrayValue getStateView()
	{
		return stateView;
	}

	public final IndexedStore getSettingsStore()
	{
		return settingsStore;
	}

	public final void updateNames(EventDefinitionRegistry ir)
	{
		// Nothing is written to the event definitions while ioState is not active.
		if (!ioState.isActive4()) return;

		byte[][] oids = ioGroup.getOids();
		EventDescriptor o;
		// Row k of ioState is taken to describe the event whose OID is oids[k], so both must list
		// the points in the same order; an OID with no registered definition is skipped.
		for (int k = 0; k < oids.length; k++)
		{
			if ((o = ir.findByOid(new EventOID(oids[k]))) != null)
			{
				if (ioState.getValueAt(k, MibObjectRegistry.alarmIoType) == AlarmIoMode.DIGITAL_INPUT)
				{
					o.setName((String) ioState.getValueAt(k, MibObjectRegistry.eventName));
					o.setHandler((AlarmSeverity)ioState.getValueAt(k, MibObjectRegistry.eventSeverityConfigured));
				}
				else
				{
					// Rows of any type other than digital input get a fixed name and WARNING
					// severity instead of their configured values.
					o.setName("Alarm input disabled");
					o.setHandler(AlarmSeverity.WARNING);
				}
			}
		}
	}

	public final DataTable getIoState()
	{
		return ioState;
	}

	static InputConfig snapshotOf(AlarmIoModel model)
	{
		// Returns the first layout whose state at every row index equals that row's current type.
		// With row types [input, input, output], a layout of [input, output, output] fails at row
		// 1, and a following layout of [input, input, output] is returned. With zero rows, the
		// first layout matches at once.
		for (int i = 0; i < model.settingsStore.entryCount(); i++)
		{
			InputConfig layout = (InputConfig) model.settingsStore.getAt(i);
			boolean matches = true;
			for (int k = 0; k < model.ioState.getRowCount(); k++)
			{
				if (!model.ioState.getValueAt(k, MibObjectRegistry.alarmIoType).equals(layout.getState(k)))
				{
					matches = false;
					break;
				}
			}
			if (matches)
				return layout;
		}
		// no layout matches the current io types, fall back to the first one
		return (InputConfig) model.settingsStore.getAt(0);
	}

	static void applyLayout(AlarmIoModel model, InputConfig layout)
	{
		model.updating = true;
		for (int i = 0; i < model.ioState.getRowCount(); i++)
		{
			AlarmIoMode mode = layout.getState(i);
			// Names are rewritten only for rows whose type write returned true. For row index 1,
			// an input gets the input default text and 2, an output gets the output default text
			// and 5, and any other mode gets the disabled text.
			if (model.ioState.setValueAt(i, MibObjectRegistry.alarmIoType, mode))
			{
				// inputs are numbered upwards, outputs downwards from 6
				model.ioState.setValueAt(i, MibObjectRegistry.eventName,
					mode == AlarmIoMode.DIGITAL_INPUT
						? Messages.getText("ALARM_IO_INPUT_DEFAULT_NAME") + " " + (i + 1)
						: mode == AlarmIoMode.RELAY_OUTPUT
							? Messages.getText("ALARM_IO_OUTPUT_DEFAULT_NAME") + " " + (6 - i)
							: Messages.getText("ALARM_IO_DISABLED"));
			}
		}
		model.updating = false;
		// The state view is handed the whole layout only after every row has been written.
		model.stateView.backing.setValues(layout);
	}
}
