/*
 * Synchronizes the end-system's circuit connection table with a CircuitModel through
 * TerminalTransaction callbacks. To read, prepare asks for one integer and onReport either takes a
 * positive value as the row bound or empties the model and finishes. onCommit then requests the
 * eight table columns, and onNotice turns each returned row into a model connection. To write,
 * onSubmit starts at row 1 and each onAdjust moves one row further, sending model rows first, then
 * blank rows up to maxConnections, then finishing. maxConnections is shared by both paths, so a
 * read changes how many rows a later write clears.
 */
package unnamed;

import wmt.common.framework.ContextId;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.SectionKind;
import wmt.common.framework.StatusCode;

/**
 * Transaction that reads and writes the circuit connection table
 * of the end-system.
 */
public final class CircuitConnectionList extends TerminalTransaction {
	/**
	 * Source of the rows written and destination of the rows read; required non-null by the
	 * constructor, and cleared when a read reaches row 1 or reports no entries.
	 */
	private final CircuitModel model;
	/**
	 * 1-based row being written and the instance index of every written field, so model row N
	 * (0-based) goes to table entry N+1.
	 */
	private int connectionIndex;
	/**
	 * Model row count taken at onSubmit; rows after it, up to maxConnections, are written blank.
	 */
	private int connectionCount;
	/**
	 * Row bound shared by reading and writing: onReport replaces it with a positive value,
	 * onSubmit raises it to at least the model's count, and onNotice finishes once a row index
	 * reaches it.
	 */
	private int maxConnections = 128;
	/**
	 * Only ever assigned null in this class; onNotice declares a local of the same name that
	 * shadows it.
	 */
	private SectionKind circuitType;

	public CircuitConnectionList(String context, wmt.common.framework.ExecutionHook metadata, wmt.common.framework.HasRenderer manager, CircuitModel model) {
		super(context, metadata, manager);
		Checks.requireNonNull(model);

		this.model = model;
	}
	
	protected final void prepare(ConfigStatus packet) {
		packet.add(new IntegerValue(getReadContext(), MibObjectRegistry.cirConfigLastUsedEntryIndex, 0));
	}

	protected final void onCommit(ConfigStatus packet) {
		// The timeout follows the row bound as it stands when this runs, so a larger bound set by
		// onReport gives a larger value.
		setTimeout(maxConnections);
		setMode(2);
		// The order of these columns fixes the positions onNotice reads: 0 name, 1 type, 2
		// commissioned, 3 and 4 first point, 5 and 6 second point, 7 status.
		packet.add(new DisplayStringObject(getReadContext(), MibObjectRegistry.cirConfigCircuitName, 0));
		packet.add(new IntegerValue(getReadContext(), MibObjectRegistry.cirConfigCircuitType, 0));
		packet.add(new IntegerValue(getReadContext(), MibObjectRegistry.cirConfigCircuitCommissioned, 0));
		packet.add(new DisplayStringObject(getReadContext(), MibObjectRegistry.cirConfigPoint1ContextName, 0));
		packet.add(new IntegerValue(getReadContext(), MibObjectRegistry.cirConfigPoint1Port, 0));
		packet.add(new DisplayStringObject(getReadContext(), MibObjectRegistry.cirConfigPoint2ContextName, 0));
		packet.add(new IntegerValue(getReadContext(), MibObjectRegistry.cirConfigPoint2Port, 0));
		packet.add(new IntegerValue(getReadContext(), MibObjectRegistry.cirConfigCircuitStatus, 0));
	}

	protected final void onSubmit(ConfigStatus sender) {
		connectionCount = model.getConnectionCount();

		// The bound never shrinks here: with 10 entries reported and 3 in the model, rows 4 to 10
		// are cleared; with 12 in the model it grows to 12.
		maxConnections = Math.max(maxConnections, connectionCount);
		connectionIndex = 1;

		writeConnection(sender);
	}

	protected final void onAdjust(ConfigStatus sender) {
		// Each adjust callback writes exactly one more row; the run ends only when writeConnection
		// calls finish.
		++connectionIndex;

		writeConnection(sender);
	}

	private void writeConnection(ConfigStatus packet) {
		if (connectionIndex <= connectionCount) {
			int index = connectionIndex - 1;

			// Row layout is 0 name, 1 SectionKind, 2 Boolean commissioned, 3 and 4 first module
			// and port, 5 and 6 second module and port; other stored types make the casts throw
			// ClassCastException.
			Object[] connection = model.getConnectionRow(index);
			writeFields(packet, ((SectionKind) connection[1]).getCode(),
				((Boolean) connection[2]).booleanValue(),
				(String) connection[3], ((Integer) connection[4]).intValue(),
				(String) connection[5], ((Integer) connection[6]).intValue(),
				(String) connection[0]);
		} else if (connectionIndex <= maxConnections) {
			// Clear unused connections on the end-system
			writeFields(packet, SectionKind.TRIBUTARY.getCode(), false, "", 0, "", 0, "");
		} else {
			// Example: 3 model rows and a bound of 128 write rows 1 to 3 from the model, blank
			// rows 4 to 128, and finish at index 129.
			finish();
		}
	}

	private void writeFields(ConfigStatus packet, int circuitType,
		boolean isCommissioned, String fromModule, int fromPort,
                String toModule, int toPort, String circuitName) {

		DisplayStringObject circuitNameField = new DisplayStringObject(getWriteContext(),
			MibObjectRegistry.cirConfigCircuitName, connectionIndex);
		circuitNameField.setDisplayStringOrEmpty(circuitName);
		packet.add(circuitNameField);

		IntegerValue typeField = new IntegerValue(getWriteContext(),
			MibObjectRegistry.cirConfigCircuitType, connectionIndex);
		typeField.setValue(circuitType);
		packet.add(typeField);

		IntegerValue isCommissionedField = new IntegerValue(getWriteContext(),
			MibObjectRegistry.cirConfigCircuitCommissioned, connectionIndex);
		// Commissioned goes out as 1 for true and 2 for false, so blank rows carry 2.
		isCommissionedField.setValue(isCommissioned ? 1 : 2);
		packet.add(isCommissionedField);

		DisplayStringObject fromModuleField = new DisplayStringObject(getWriteContext(),
			MibObjectRegistry.cirConfigPoint1ContextName, connectionIndex);
		fromModuleField.setDisplayStringOrEmpty(fromModule);
		packet.add(fromModuleField);

		IntegerValue fromPortField = new IntegerValue(getWriteContext(),
			MibObjectRegistry.cirConfigPoint1Port, connectionIndex);
		fromPortField.setValue(fromPort);
		packet.add(fromPortField);

		DisplayStringObject toModuleField = new DisplayStringObject(getWriteContext(),
			MibObjectRegistry.cirConfigPoint2ContextName, connectionIndex);
		toModuleField.setDisplayStringOrEmpty(toModule);
		packet.add(toModuleField);

		IntegerValue toPortField = new IntegerValue(getWriteContext(),
			MibObjectRegistry.cirConfigPoint2Port, connectionIndex);
		toPortField.setValue(toPort);
		packet.add(toPortField);
	}

	protected final void onReport(Object[] values) {
		IntegerValue numberConnections = (IntegerValue) values[0];
		int index = numberConnections.getValue();
		// A value of zero or below means there are no entries, so the model is emptied and the
		// transaction ends without reading rows.
		if (index > 0) {
			this.maxConnections = index;
		} else {
			this.circuitType = null;

			model.clear();
			finish();
		}
	}

	protected final void onNotice(Object[] values) {
		BaseObject baseOid = (BaseObject) values[0];
		DottedNumber circuitOid = baseOid.getInstance();
		// The first part of the row's instance identifier is its 1-based table index.
		int index = circuitOid.getPartValue(0);

		if (index == 1) {
			// First row: clear the cached circuit type and the model's connections
			this.circuitType = null;
			this.model.clear();
		}

		IntegerValue commissionedValue = (IntegerValue) values[2];
		// Both values are parsed before the skip test, so unknown values are reported even on rows
		// that are then dropped.
		boolean isCommissioned = parseCommissioned(commissionedValue, index);

		IntegerValue statusValue = (IntegerValue) values[7];
		StatusCode status = parseStatus(statusValue, index);

		// A row is kept when it is commissioned or LOCKED; a blank row written by writeConnection
		// is dropped unless its status reads LOCKED.
		boolean skip = status != StatusCode.LOCKED && !isCommissioned;
		if (!skip) {
			DisplayStringObject circuitNameValue = (DisplayStringObject) values[0];
			String circuitName = circuitNameValue.getDisplayString();

			IntegerValue circuitTypeValue = (IntegerValue) values[1];
			int typeValue = circuitTypeValue.getValue();
			SectionKind circuitType;
			try {
				circuitType = SectionKind.fromInt(typeValue);
			} catch (IllegalArgumentException ignored) {
				// Use a generic circuit type as a fallback
				circuitType = SectionKind.TRIBUTARY;
				addMessage("Circuit connection "+index+" circuit type",
					"Unknown ("+circuitTypeValue.getValue()+")", 
					circuitType.toString());
			}

			DisplayStringObject fromModuleValue = (DisplayStringObject) values[3];
			String fromModule = ContextId.safeName(fromModuleValue.getDisplayString());

			IntegerValue fromPortValue = (IntegerValue) values[4];
			int fromPort = fromPortValue.getValue();

			DisplayStringObject toModuleValue = (DisplayStringObject) values[5];
			String toModule = ContextId.safeName(toModuleValue.getDisplayString());

			IntegerValue toPortValue = (IntegerValue) values[6];
			int toPort = toPortValue.getValue();

			Preconditions.checkNotNull(circuitType);

			// Port 0, the value written on blank rows, makes the row unusable; it is reported and
			// not added to the model.
			if (fromPort == 0 || toPort == 0) {
				addError("Could not interpret circuit connection "+index+
					". This circuit connection is being ignored.");
			} else {
				try {
					// Any exception from the model only reports this row, so one bad row doesn't
					// stop the rest of the read.
					this.model.connectByName(circuitName, circuitType, 
						isCommissioned, fromModule, fromPort, toModule,
						toPort, status);
				} catch (IllegalArgumentException ignored) {
					// Interpretation error, ignore
					addError("Could not interpret circuit connection "+index+
						". This circuit connection is being ignored.");
				} catch (Exception ignored) {
					// Interpretation error, ignore
					addError("Could not interpret circuit connection "+index+
						". This circuit connection is being ignored.");
				}
			}
		}

		// With a bound of 5 the row at index 5 ends the read even when it was skipped, since this
		// check sits outside the skip branch.
		if (index >= maxConnections) {
			finish();
		}
	}

	/**
	 * parse a status object, falling back to a general error
	 * status if the value is unknown.
	 */
	private StatusCode parseStatus(IntegerValue statusValue, int index) {
		StatusCode status;
		try {
			status = StatusCode.forValue(statusValue.getValue());
		} catch (IllegalArgumentException ignored) {
			// GENERAL_ERROR is not LOCKED, so a row with an unreadable status is kept only if it
			// is commissioned.
			status = StatusCode.GENERAL_ERROR;
			addMessage("Circuit connection "+index+" status",
				"Unknown ("+statusValue.getValue()+")", 
				status.toString());
		}

		return status;
	}

	/**
	 * parse a commissioned value. default value if unknown is true.
	 */
	private boolean parseCommissioned(IntegerValue commissionedValue, int index) {
		boolean isCommissioned;
		try {
			isCommissioned = BinaryCodec.decodeTruth(commissionedValue.getValue());
		} catch (IllegalArgumentException ignored) {
			// Defaulting to true keeps the row past the skip test in onNotice whatever its status.
			isCommissioned = true;
			addMessage("Circuit connection "+index+" commissioned state",
				"Unknown ("+commissionedValue.getValue()+")", 
				Boolean.toString(true));
		}

		return isCommissioned;
	}
}
