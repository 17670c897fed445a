/*
 * Terminal transaction that reads and writes loopback settings for the AUX port lines. prepare
 * asks for the port count, and onReport stores it, finishing at once when it is zero. onCommit and
 * onRetry request the loopback type and duration at currentLine, and each onNotice stores one
 * line's decoded state into the pair model and finishes at the last line. onSubmit and then each
 * onAdjust write one line at a time, from 1 to the count, and finish after the last.
 */
package unnamed;


public final class LoopbackPhaseTracker extends TerminalTransaction {
    private final PairModel loopbackModel;
    /**
     * Last line number received in onNotice; it starts at 0 when a read begins.
     */
    private int currentLine;
    /**
     * One-based number of the line being written.
     */
    private int stateIndex;
    /**
     * Upper bound for writes, copied from expectedLine when writing starts.
     */
    private int maxLine;
    /**
     * Port count from onReport; 0 until a report arrives.
     */
    private int expectedLine = 0;

    public LoopbackPhaseTracker(String transactionId, wmt.common.framework.ExecutionHook requestFactory, wmt.common.framework.HasRenderer framework, PairModel loopbackModel) {
        super(transactionId, requestFactory, framework);
        ArgumentChecks.checkNotNull(loopbackModel);
        this.loopbackModel = loopbackModel;
    }

    protected final void prepare(ConfigStatus requestSender) {
        requestSender.send(new IntegerValue(this.getReadContext(), MibObjectRegistry.auxFaultChanNumberOfPorts, 0));
    }

    protected final void onReport(Object[] results) {
        // The first result must be an IntegerValue holding the port count.
        IntegerValue countValue = (IntegerValue) results[0];
        this.expectedLine = countValue.getValue();
        if (this.expectedLine == 0) {
            this.finish();
        }

    }

    protected final void onCommit(ConfigStatus requestSender) {
        this.setMode(2);
        this.currentLine = 0;
        // Releases the model's dependants before line requests go out.
        this.loopbackModel.releaseDependants();
        this.requestCurrentLine(requestSender);
    }

    protected final void onRetry(ConfigStatus requestSender) {
        // Requests again at currentLine, which onNotice keeps set to the last line received.
        this.requestCurrentLine(requestSender);
    }

    private void requestCurrentLine(ConfigStatus requestSender) {
        requestSender.send(new IntegerValue(this.getReadContext(), MibObjectRegistry.auxFaultChanLoopBackType, this.currentLine));
        requestSender.send(new IntegerValue(this.getReadContext(), MibObjectRegistry.auxFaultChanLoopbackDuration, this.currentLine));
    }

    protected final void onSubmit(ConfigStatus requestSender) {
        this.maxLine = this.expectedLine;
        this.stateIndex = 1;
        this.sendNextLine(requestSender);
    }

    protected final void onAdjust(ConfigStatus requestSender) {
        ++this.stateIndex;
        this.sendNextLine(requestSender);
    }

    private void sendNextLine(ConfigStatus requestSender) {
        if (this.stateIndex > this.maxLine) {
            this.finish();
        } else {
            FacingType facing = FacingType.LINE_FACING;
            DiagnosticControlState state = DiagnosticControlState.OFF;
            int index = this.stateIndex - 1;
            if (this.loopbackModel.getSpare(index) == DiagnosticControlState.ON) {
                facing = FacingType.LINE_FACING;
                state = DiagnosticControlState.ON;
            } else if (this.loopbackModel.getItem(index) == DiagnosticControlState.ON) {
                facing = FacingType.RADIO_FACING;
                state = DiagnosticControlState.ON;
            }

            IntegerValue facingVal = new IntegerValue(this.getReadContext(), MibObjectRegistry.auxFaultChanLoopBackType, this.stateIndex);
            IntegerValue stateVal = new IntegerValue(this.getReadContext(), MibObjectRegistry.auxFaultChanLoopbackDuration, this.stateIndex);
            facingVal.setValue(facing.getCode());
            stateVal.setValue(state.getValue());
            // When switching off, the state goes first; otherwise the facing type does.
            if (state == DiagnosticControlState.OFF) {
                requestSender.send(stateVal);
                requestSender.send(facingVal);
            } else {
                requestSender.send(facingVal);
                requestSender.send(stateVal);
            }
        }

    }

    protected final void onNotice(Object[] results) {
        DottedNumber instance = ((BaseObject) results[0]).getInstance();
        // The line number is the first part of the instance, and model entries are indexed from 0.
        int line = instance.getPartValue(0);
        int index = line - 1;
        IntegerValue facingVal = (IntegerValue) results[0];

        FacingType facing;
        try {
            facing = FacingType.fromCode(facingVal.getValue());
        } catch (IllegalArgumentException ex) {
            // An unknown type code falls back to line facing and records a message with the raw
            // code.
            facing = FacingType.LINE_FACING;
            this.addMessage(new StringBuffer().append("Loopback type for AUX port line ").append(line).toString(), new StringBuffer().append("Unknown (").append(facingVal.getValue()).append(")").toString(), facing.toString());
        }

        IntegerValue stateVal = (IntegerValue) results[1];

        DiagnosticControlState state;
        try {
            state = DiagnosticControlState.fromValue(stateVal.getValue());
        } catch (IllegalArgumentException ex) {
            // An unknown state falls back to OFF with a message.
            state = DiagnosticControlState.OFF;
            this.addMessage(
                    new StringBuffer()
                            .append("Loopback state for AUX port line ")
                            .append(line).toString(),
                    new StringBuffer().append("Unknown (").append(stateVal.getValue()).append(")").toString(), state.toString());
        }

        // Only the facing that was read gets the state, and the other becomes OFF. For example,
        // radio facing with ON stores OFF as the spare and ON as the item.
        DiagnosticControlState lineState =
                facing == FacingType.LINE_FACING ? state : DiagnosticControlState.OFF;
        DiagnosticControlState radioState =
                facing == FacingType.RADIO_FACING ? state : DiagnosticControlState.OFF;
        // insertPair runs before the setters for this index.
        this.loopbackModel.insertPair(index);
        this.loopbackModel.setSpare(index, lineState);
        this.loopbackModel.setItem(index, radioState);
        // The values are read back, and a message is recorded if the model did not keep what was
        // set.
        DiagnosticControlState storedLineState = this.loopbackModel.getSpare(index);
        DiagnosticControlState storedRadioState = this.loopbackModel.getItem(index);
        if (!storedLineState.equals(lineState)) {
            this.addMessage(
                    new StringBuffer()
                            .append("Line facing loopback for Aux port line ")
                            .append(line).toString(),
                    lineState.getName(), storedLineState.getName());
        }

        if (!storedRadioState.equals(radioState)) {
            this.addMessage(new StringBuffer().append("Radio facing loopback for Aux port line ").append(line).toString(), radioState.getName(), storedRadioState.getName());
        }

        this.currentLine = line;
        // Finishes once the line equal to the port count has been read.
        if (line == this.expectedLine) {
            this.finish();
        }

    }
}
