/*
 * Terminal transaction for three manual-clock objects. onCommit requests the timer, clock source
 * and capability values, and onSubmit writes the timer and source taken from the SensorModelState.
 * onNotice copies the replies back into that state and then calls finish. Out-of-range replies
 * fall back to a default and are reported through addMessage with the received and substituted
 * values.
 */
package unnamed;

import wmt.common.framework.HasRenderer;

public final class ManualClockTransaction extends TerminalTransaction
{
    private final SensorModelState state;

    public ManualClockTransaction(final String s, final wmt.common.framework.ExecutionHook terminal, final wmt.common.framework.HasRenderer hasRenderer, final SensorModelState state) {
        super(s, terminal, hasRenderer);
        Checks.notNull(state);
        this.state = state;
    }

    @Override
    protected final void onCommit(final ConfigStatus requestSender) {
        final SlotContext k = this.getReadContext();
        requestSender.send(new IntegerValue(k, MibObjectRegistry.protFaultManualClock, 0));
        requestSender.send(new IntegerValue(k, MibObjectRegistry.protFaultManualPathClockSource, 0));
        requestSender.send(new IntegerValue(k, MibObjectRegistry.protFaultManualClockCapability, 0));
    }

    @Override
    protected final void onSubmit(final ConfigStatus requestSender) {
        final int timerSetting = this.state.getItems2();
        final IntegerValue timerValue;
        (timerValue = new IntegerValue(this.getWriteContext(), MibObjectRegistry.protFaultManualClock, 0)).setValue(timerSetting);
        final IntegerValue sourceValue;
        (sourceValue = new IntegerValue(this.getWriteContext(), MibObjectRegistry.protFaultManualPathClockSource, 0)).setValue(this.state.getText().getValue());
        // Write order depends on the timer: when it equals DiagnosticControlState.OFF the timer is
        // sent before the source, otherwise the source goes first.
        if (timerSetting == DiagnosticControlState.OFF.getValue()) {
            requestSender.send(timerValue);
            requestSender.send(sourceValue);
        } else {
            requestSender.send(sourceValue);
            requestSender.send(timerValue);
        }
    }

    @Override
    protected final void onNotice(final Object[] array) {
        // Entries are read by position in the order onCommit lists its objects: timer, clock
        // source, capability.
        final IntegerValue timerReply = (IntegerValue) array[0];
        try {
            final int value;
            this.state.setIndex(value = timerReply.getValue());
        } catch (IllegalArgumentException ex) {
            this.state.setIndex(0);
            this.addMessage("Manual Clock Online Timer", Integer.toString(timerReply.getValue()), "0");
        }
        final IntegerValue sourceReply = (IntegerValue) array[1];
        try {
            final wmt.common.sensormodels.NpcTdmClockSource fromValue = wmt.common.sensormodels.NpcTdmClockSource.fromValue(sourceReply.getValue());
            this.state.setSensorModel(fromValue);
        } catch (IllegalArgumentException ex2) {
            this.state.setSensorModel(wmt.common.sensormodels.NpcTdmClockSource.NCC);
            this.addMessage("Manual Online Clock Source", new StringBuffer().append("Unknown(").append(sourceReply.getValue()).append(")").toString(), wmt.common.sensormodels.NpcTdmClockSource.NCC.toString());
        }
        final IntegerValue availableReply = (IntegerValue) array[2];
        final int value2;
        // Only 0 and 1 are accepted, mapping to disabled and enabled; e.g. 5 disables it and is
        // reported as "Unknown(5)" against "false".
        if ((value2 = availableReply.getValue()) == 0 || value2 == 1) {
            this.state.setEnabled(value2 == 1);
        } else {
            this.state.setEnabled(false);
            this.addMessage("Manual Online Clock Source Available", new StringBuffer().append("Unknown(").append(value2).append(")").toString(), "false");
        }
        this.finish();
    }
}
