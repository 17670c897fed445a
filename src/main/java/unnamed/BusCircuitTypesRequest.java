package unnamed;

import java.util.Set;
import java.util.TreeSet;

import wmt.common.framework.HasRenderer;

/**
 * Collects the supported bus circuit types.
 */
public final class BusCircuitTypesRequest extends TerminalTransaction {

	private final CircuitTypeReceiver circuitTypeSink;
	private Set circuitTypes;
	private boolean warningShown;
	
	/**
	 * Constructs a new request.
	 * 
	 * @param name The name.
	 * @param resource The resource.
	 * @param context The context.
	 * @param circuitTypeSink The circuit type sink.
	 */
	public BusCircuitTypesRequest(String name, wmt.common.framework.ExecutionHook resource, wmt.common.framework.HasRenderer context,
			CircuitTypeReceiver circuitTypeSink) {
		super(name, resource, context);
		
		Preconditions.check(circuitTypeSink);
		
		// A TreeSet drops repeated types and keeps the array handed to the sink in sorted order.
		this.circuitTypes = new TreeSet();
		
		this.circuitTypeSink = circuitTypeSink;
	}

	protected final void onCommit(ConfigStatus status) {
		this.setMode(2);

		status.send(new IntegerValue(this.getReadContext(), MibObjectRegistry.ctuUnitConfigCapabilityBusCapacity));

		// Reset on every commit, so each request can warn at most once.
		this.warningShown = false;
	}

	protected final void onNotice(Object[] states) {
		IntegerValue view;
		EthernetSpeed2 circuitType;

		view = (IntegerValue) states[0];

		// A zero value ends the request, which delivers the types collected so far. The code then
		// still goes on to parse that zero below.
		if (view.getValue() == 0) {
			this.onAbort();
		}

		try {
			circuitType = EthernetSpeed2.forCode(view.getValue());

			this.circuitTypes.add(circuitType);
		}
		catch (IllegalArgumentException e) {

			//Only warn once per request.

			if (!this.warningShown) {
				this.addError("Invalid bus circuit types were detected. Unknown types have been ignored.");

				this.warningShown = true;
			}
		}
	}

	protected final void onAbort() {
		// The sink receives whatever types were collected, possibly none, before the transaction
		// finishes.
		this.circuitTypeSink.receive((EthernetSpeed2[]) this.circuitTypes
				.toArray(new EthernetSpeed2[this.circuitTypes.size()]));

		this.finish();
	}
}
