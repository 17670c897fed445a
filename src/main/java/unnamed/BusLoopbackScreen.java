/*
 * A terminal transaction over two objects, the loopback circuit name and the duration. onCommit
 * queues them for reading, onNotice copies the replies into the NamedValueHolder, and onSubmit
 * writes the holder's values back.
 */
package unnamed;

/**
 * Reads and writes the bus loopback: the name of the circuit looped back and its duration, which
 * the terminal gives as -1 while the loopback runs until stopped and 0 while it is off.
 */
public final class BusLoopbackScreen extends TerminalTransaction {
    private final NamedValueHolder loopback;

    public BusLoopbackScreen(String name, wmt.common.framework.ExecutionHook session,
            wmt.common.framework.HasRenderer renderer, NamedValueHolder loopback) {
        super(name, session, renderer);
        // Checked here so that the reply and submit handlers can use the holder without a null
        // check.
        Preconditions.checkNotNull(loopback);
        this.loopback = loopback;
    }

    /**
     * The replies come back in this order: the circuit name, then the duration.
     */
    protected final void onCommit(ConfigStatus status) {
        status.add(new DisplayStringObject(getReadContext(), MibObjectRegistry.cirFaultBusLoopbackCircuitName, 0));
        status.add(new IntegerValue(getReadContext(), MibObjectRegistry.cirFaultBusLoopbackDuration, 0));
    }

    /**
     * A duration other than -1 or 0 leaves the loopback shown as off and is reported.
     */
    protected final void onNotice(Object[] values) {
        String circuit = ((DisplayStringObject) values[0]).getDisplayString();
        IntegerValue duration = (IntegerValue) values[1];
        DiagnosticTimer timer;
        try {
            timer = DiagnosticTimer.fromDuration(duration.getValue());
        } catch (UnsupportedValueException e) {
            timer = DiagnosticTimer.fromDuration(0);
            // The message pairs the unreadable value with the 0 that is used in its place.
            addMessage("Bus loopback duration", "Unknown (" + duration.getValue() + ")", "0");
        }
        // The holder is updated only after both replies are read, so it never holds the circuit
        // without its timer.
        loopback.setTextAndModel(circuit, timer);
        // Reached on both paths, including an unknown duration.
        finish();
    }

    protected final void onSubmit(ConfigStatus status) {
        // Both objects are built on the write context, in the same order that onCommit reads them.
        DisplayStringObject circuit =
            new DisplayStringObject(getWriteContext(), MibObjectRegistry.cirFaultBusLoopbackCircuitName, 0);
        circuit.setDisplayStringOrEmpty(loopback.getItems2());
        status.add(circuit);
        IntegerValue duration = new IntegerValue(getWriteContext(), MibObjectRegistry.cirFaultBusLoopbackDuration, 0);
        // The duration comes from the holder's DiagnosticTimer, the counterpart of fromDuration in
        // onNotice.
        duration.setValue(loopback.getText().getDuration());
        status.add(duration);
    }
}
