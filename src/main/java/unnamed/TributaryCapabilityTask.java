/*
 * Reads a device's table of tributary capabilities and records each row in a TributaryRegistry.
 * prepare either fixes the row limit or requests the table's last index. onReport stores that
 * limit and stops at once if it is zero or less, and onCommit starts reading at index 0. Each
 * reply carries nine values for one row. onNotice adds the row to the registry and stops at the
 * table's end, at the limit, or on a ResultException, whose message becomes an error.
 */
package unnamed;

import wmt.common.framework.CapacityType;
import wmt.common.framework.DefaultResult;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.ImpedanceType;
import wmt.common.framework.LineCodingType;
import wmt.common.framework.ResultException;
import wmt.common.framework.ValidationError;

public final class TributaryCapabilityTask extends TerminalTransaction {
	private final HasRenderer registry;
	/**
	 * Highest row index to read; set in prepare or onReport and also used to size the timeout in
	 * onCommit.
	 */
	private int threshold;
	/**
	 * Instance sent with each batch of reads; it is updated to the last row received, so a retry
	 * resends from there.
	 */
	private int currentIndex;
	private final boolean optimizationEnabled;
	private TributaryRegistry context;
	public TributaryCapabilityTask(String name, wmt.common.framework.ExecutionHook level, wmt.common.framework.HasRenderer registry, TributaryRegistry context, boolean optimizationEnabled) {
		super(name, level, registry);
		this.context = null;
		this.registry = registry;
		this.optimizationEnabled = optimizationEnabled;
		this.context = context;
	}
	protected final void prepare(ConfigStatus queue) {
		if (this.optimizationEnabled) {
			final String message = "The optimization for reading tributary capabilities is disabled for " + this.registry.getRenderer().getName() + ".";
			System.out.println(message);
			// Skips the last-index query and uses a fixed limit instead.
			this.threshold = 255;
		} else {
			queue.send(new IntegerValue(this.getReadContext(), MibObjectRegistry.tribConfigCapabilityLastIndex, 0));
		}
	}
	protected final void onReport(Object[] vals) {
		this.threshold = ((IntegerValue) vals[0]).getValue();
		// With no rows to read, dependants are released and onAbort's check runs before the task
		// finishes.
		if (this.threshold <= 0) {
			this.context.releaseDependants();
			this.onAbort();
			this.finish();
		}
	}
	protected final void onCommit(ConfigStatus queue) {
		// The timeout grows with the row count: threshold 10 gives 11.
		this.setTimeout(this.threshold + 1);
		this.setMode(2);
		this.currentIndex = 0;
		this.sendCapabilityRequests(queue);
	}
	protected final void onRetry(ConfigStatus queue) {
		this.sendCapabilityRequests(queue);
	}
	/**
	 * The nine reads go out in this order, and onNotice reads vals[0] to vals[8] in the same
	 * order, so both lists must change together.
	 */
	private void sendCapabilityRequests(ConfigStatus queue) {
		queue.send(new IntegerValue(this.getReadContext(), MibObjectRegistry.tribConfigCapabilityType, this.currentIndex));
		queue.send(new IntegerValue(this.getReadContext(), MibObjectRegistry.tribConfigCapabilityImpedance, this.currentIndex));
		queue.send(new IntegerValue(this.getReadContext(), MibObjectRegistry.tribConfigCapabilityLineEncoding, this.currentIndex));
		queue.send(new IntegerValue(this.getReadContext(), MibObjectRegistry.tribConfigCapabilityLineLengthMin, this.currentIndex));
		queue.send(new IntegerValue(this.getReadContext(), MibObjectRegistry.tribConfigCapabilityLineLengthMax, this.currentIndex));
		queue.send(new IntegerValue(this.getReadContext(), MibObjectRegistry.tribConfigCapabilityMuxOperationMode, this.currentIndex));
		queue.send(new IntegerValue(this.getReadContext(), MibObjectRegistry.tribConfigCapabilityBackplaneType, this.currentIndex));
		queue.send(new IntegerValue(this.getReadContext(), MibObjectRegistry.tribConfigCapabilityBackplanePorts, this.currentIndex));
		queue.send(new IntegerValue(this.getReadContext(), MibObjectRegistry.tribConfigCapabilityNumberOfTribs, this.currentIndex));
	}
	protected final void onNotice(Object[] vals) {
		try {
			final IntegerValue extended = (IntegerValue) vals[0];
			final DottedNumber instance = extended.getInstance();
			final int index = instance.getPartValue(0);
			// A type value of 0 marks the end of the table; seen on row 1, it means the table has
			// no rows.
			boolean endOfList = ((IntegerValue) vals[0]).getValue() == 0;
			if (endOfList && index == 1) {
				throw new ValidationError("Missing capabilities", new DefaultResult("No tributary capabilities found."));
			}
			if (endOfList) {
				this.finish();
			} else {
				final CapacityType tribType = (CapacityType) CapacityType.TRIBUTARY_TYPE.resolve((IntegerValue) vals[0]);
				final ImpedanceType terminalImpedance = (ImpedanceType) ImpedanceType.typeInfo.resolve((IntegerValue) vals[1]);
				final LineCodingType backplaneLineCoding = (LineCodingType) LineCodingType.typeInfo.resolve((IntegerValue) vals[2]);
				final int minCableLength = ((IntegerValue) vals[3]).getValue();
				final int maxCableLength = ((IntegerValue) vals[4]).getValue();
				final MuxMode muxOperationMode = (MuxMode) MuxMode.modeType.resolve((IntegerValue) vals[5]);
				final CapacityType backplaneCapacity = (CapacityType) CapacityType.BACKPLANE_TYPE.resolve((IntegerValue) vals[6]);
				final int backplanePorts = ((IntegerValue) vals[7]).getValue();
				final int numberOfTribs = ((IntegerValue) vals[8]).getValue();
				// Registry dependants are released only when row 1 arrives, before its members are
				// added.
				if (index == 1) {
					this.context.releaseDependants();
				}
				final CircuitKey family = new CircuitKey(tribType, backplaneCapacity, muxOperationMode);
				this.context.addMember(family);
				// Optional attributes are stored only when present: NONE codings and impedances
				// and a 0 to 0 length range are skipped.
				if (backplaneLineCoding != LineCodingType.NONE) {
					this.context.addBackplane(family, backplaneLineCoding);
				}
				if (terminalImpedance != ImpedanceType.NONE) {
					this.context.addTerminal(family, terminalImpedance);
				}
				if (minCableLength != 0 || maxCableLength != 0) {
					this.context.setCapacity(family, minCableLength, maxCableLength);
				}
				this.context.setBackplanePort(family, backplaneCapacity, backplanePorts);
				this.context.setPortIndex(family, numberOfTribs);
				this.currentIndex = index;
				// Example: with threshold 3, the task finishes after row 3 is processed even
				// without an end marker.
				if (index >= this.threshold) {
					this.finish();
				}
			}
		} catch (ResultException ex) {
			// The error text comes from the exception's result for this task's name, and the task
			// then finishes.
			this.addError(ex.getResult(this.getName()).getMessage());
			this.finish();
		}
	}
	protected final void onAbort() {
		// Adds an error only when the registry ended up with no groups.
		if (!this.context.hasGroups()) {
			this.addError("There are no valid tributary capabilities");
		}
	}
}
