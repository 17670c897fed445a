/*
 * Commit job driven by integer event codes through states 0, 1 and 2. From idle state 0, event -3
 * sends a group set that writes 1 to the commit-refresh variable and moves to state 1. In state 1,
 * event 1 moves to state 2 and issues a group get of the same variable, repeated on events 2, -1
 * and 0 until event 4 finishes the job; -2 releases and the remaining failure codes call fail,
 * each returning to state 0. A send that throws is retried through a one-shot one-second timer.
 */
package unnamed;

import javax.swing.Timer;

import wmt.common.framework.ExecutionHook;
import wmt.common.framework.ValueHolder;

/**
 * Prepares and then writes configuration through a small state machine.
 */
public final class StateMachinePanel extends TerminalCommitJob {
    /**
     * Reply handler for the group set sent from state 0.
     */
    private StateMachineReplyHandler stateWatcher = new StateMachineReplyHandler(this);
    /**
     * Handler for each group get issued by startWrite.
     */
    private ConfigRefreshHandler eventHandler = new ConfigRefreshHandler(this);

    /**
     * @param title
     * @param descriptor
     * @param holder
     */
    public StateMachinePanel(String title, ExecutionHook descriptor,
            ValueHolder holder) {
        super(title, descriptor, holder);
        // Starts idle in state 0, the only state that accepts the start event -3.
        setCode(0);
    }

    /**
     * Update state machine.
     *
     * @param event
     */
    protected void applyCode(int event) {
        switch (getCode()) {
            case 0:
                switch (event) {
                    // The state moves to 1 before sending, so a send that throws still leaves the
                    // machine in state 1 while the retry timer runs.
                    case -3:
                        // change to next state
                        setCode(1);
                        final StateMachinePanel stateMachine = this;
                        IntegerValue configCommitModeVariable = new IntegerValue(
                                SlotContext.TERMINAL_ENABLED,
                                MibObjectRegistry.configCommitRefresh,
                                new DottedNumber(0));
                        // This request writes 1; startWrite builds the same variable without
                        // setting a value and sends it as a get.
                        configCommitModeVariable.setValue(1);
                        ConfigStatus indicator = new ConfigStatus(
                                configCommitModeVariable);
                        try {
                            stateMachine.setPending(this.currentHandle().send(
                                    stateWatcher, this, indicator, RangeSpec
                                            .single(OperationType.GROUP_SET)));
                        } catch (Exception e) { // retry later
                            stateMachine.scheduleRetry(0);
                        }
                        break;
                    // Any other event leaves the state unchanged; the same holds in states 1 and
                    // 2.
                    default:
                        new StringBuffer().append("Unexpected event - ").append(event).append(" in state - ").append(getCode()).toString();
                }
                break;
            case 1:
                switch (event) {
                    case -2:
                        // go back to 0 next
                        setCode(0);
                        release();
                        break;
                    // Event 1 is the only way into state 2, where writing begins.
                    case 1:
                        setCode(2);
                        startWrite();
                        break;
                    // Events -1 and 0 count as a prepare failure here: the state returns to 0
                    // before fail reports the message.
                    case -1:
                    case 0:
                        // go back to 0 next
                        setCode(0);
                        final StateMachinePanel stateMachine = this;
                        fail("Could not prepare configuration for writing.");
                        break;
                    default:
                        new StringBuffer().append("Unexpected event - ").append(event).append(" in state - ").append(getCode()).toString();
                }
                break;
            case 2:
                switch (event) {
                    case -2:
                        // go back to 0 next
                        setCode(0);
                        release();
                        break;
                    // Events 2, -1 and 0 each issue another get while staying in state 2; only 4,
                    // -2 or 3 leave it.
                    case 2:
                        startWrite();
                        break;
                    // Event 4 ends the job through finish after returning to state 0.
                    case 4:
                        // go back to 0 next
                        setCode(0);
                        finish();
                        break;
                    case -1:
                    case 0:
                        startWrite();
                        break;
                    // Event 3 fails with the same message used for a prepare failure in state 1.
                    case 3:
                        // go back to 0 next
                        setCode(0);
                        final StateMachinePanel stateMachine = this;
                        fail("Could not prepare configuration for writing.");
                        break;
                    default:
                        new StringBuffer().append("Unexpected event - ").append(event).append(" in state - ").append(getCode()).toString();
                }
                break;
            // Unknown state codes are ignored.
            default:
        }
    }

    /**
     * Start writing to a device.
     */
    private void startWrite() {
        // Built fresh on every call, with no value set, unlike the request sent from state 0.
        IntegerValue configCommitModeVariable = new IntegerValue(
                SlotContext.TERMINAL_ENABLED,
                MibObjectRegistry.configCommitRefresh,
                new DottedNumber(0));
        ConfigStatus indicator = new ConfigStatus(configCommitModeVariable);
        try {
            setPending(this.currentHandle().send(
                    eventHandler, this, indicator, RangeSpec
                            .single(OperationType.GROUP_GET)));
        } catch (Exception e) { // retry later
            // A get that cannot be sent is retried through the timer while the state stays at 2.
            scheduleRetry(0);
            return;
        }
    }

    private void scheduleRetry(int i) {
        // setRepeats(false) makes the timer fire ActionIndexListener once, 1000 ms later, with
        // index 0.
        Timer timer = new Timer(1000, new ActionIndexListener(this, 0));
        timer.setRepeats(false);
        timer.start();
        return;
    }
}
