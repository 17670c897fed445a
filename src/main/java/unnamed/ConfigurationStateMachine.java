/*
 * Drives a configuration commit through a fixed chain of group requests. The current state is held
 * in the job code, and applyCode decides each transition from the state and the incoming event.
 * From idle state 5, event -3 sends the save request (state 0). Event 2 then polls the save object
 * (state 1), event 5 sets the commit switch (state 2), event 6 polls the switch on the baseline
 * handle (state 3), event 8 reads the final status (state 4), and event 10 finishes. Waiting
 * events repeat a step after one second, and -2 releases the job.
 */
package unnamed;

import java.awt.event.ActionListener;

import javax.swing.Timer;

import wmt.common.framework.ConnectionManager;
import wmt.common.framework.ValueHolder;
import wmt.common.framework.ExecutionHook;

public final class ConfigurationStateMachine extends TerminalCommitJob {
    /**
     * Each handler receives the reply to one kind of request: init for the save request, save for
     * the save polls, load for the switch set, switch for the switch polls and finish for the
     * status read.
     */
    private ConnectionStateListener initHandler = new ConnectionStateListener(this);

    private ConfigSavePollListener saveHandler = new ConfigSavePollListener(this);

    private SeverityListener loadHandler = new SeverityListener(this);

    private ConfigPollListener switchHandler = new ConfigPollListener(this);

    private ConfigStatusListener finishHandler = new ConfigStatusListener(this);

    public ConfigurationStateMachine(final String name, final ExecutionHook stack,
            final ValueHolder controller) {
        super(name, stack, controller);
        // The job starts in state 5, the only state that accepts -3 to begin a commit.
        this.setCode(5);
    }

    @Override
    protected final void applyCode(final int event) {
        final int currentState;

        currentState = this.getCode();
        switch (currentState) {
        case 0:
            switch (event) {
            // States 0 through 4 release the job on -2 and go back to state 5.
            case -2:
                this.setCode(5);
                this.release();
                break;
            case -1:
            case 0:
                this.setCode(5);
                this.fail("Could not save configuration.");
                break;
            case 2:
                this.setCode(1);
                // The state moves to 1 before the poll is sent, so the poll's reply is judged by
                // state 1's rules.
                this.clearHandle();
                break;
            // An event that a state does not list leaves the state unchanged.
            default:
                new StringBuffer().append("Unexpected event - ").append(event)
                        .append(" in state - ").append(currentState).toString();
                break;
            }
            break;
        case 1:
            switch (event) {
            case -2:
                this.setCode(5);
                this.release();
                break;
            case -1:
            case 0:
            // Events -1, 0 and 3 schedule StateMachineClearHandleListener to run after one second.
            // Event 4 fails the commit, and event 5 moves on to the switch.
            case 3:
                this.scheduleAction(new StateMachineClearHandleListener(this));
                break;
            case 4:
                this.setCode(5);
                this.fail("Could not save configuration.");
                break;
            case 5:
                this.setCode(2);

                final IntegerValue value;

                // Sets configCommitSwitch at instance 0 to 1 with a group set; the reply goes to
                // loadHandler.
                value = new IntegerValue(SlotContext.TERMINAL_DISABLED,
                        MibObjectRegistry.configCommitSwitch,
                        new DottedNumber(0));
                value.setValue(1);

                final ConfigStatus es;

                es = new ConfigStatus(value);

                try {
                    final Packet event0;

                    event0 = this.currentHandle().send(this.loadHandler, this, es, RangeSpec.single(OperationType.GROUP_SET));

                    this.setPending(event0);
                } catch (final Exception ex) {
                    // A send failure schedules the indexed failure action after one second, and
                    // the state stays 2.
                    this.fail(0);
                }
                break;
            default:
                new StringBuffer().append("Unexpected event - ").append(event)
                        .append(" in state - ").append(currentState).toString();
                break;
            }
            break;
        case 2:
            switch (event) {
            case -2:
                this.setCode(5);
                this.release();
                break;
            case -1:
                // In state 2, event -1 is ignored.
                break;
            case 0:
                this.setCode(5);
                this.fail("Could not switch configuration.");
                break;
            case 6:
                // When isModified is true, all connections are dropped before the switch is
                // polled.
                if (this.isModified()) {
                    final ConnectionManager manager;

                    manager = ConnectionManager.getInstance();
                    manager.disconnectAll();
                }
                this.setCode(3);
                // unbind polls configCommitSwitch through the baseline handle, so its reply is
                // judged in state 3.
                this.unbind();
                break;
            default:
                new StringBuffer().append("Unexpected event - ").append(event)
                        .append(" in state - ").append(currentState).toString();
                break;
            }
            break;
        case 3:
            switch (event) {
            case -2:
                this.setCode(5);
                this.release();
                break;
            case -1:
            case 0:
            case 7:
                // Events -1, 0 and 7 schedule StateMachineUnbindListener to run after one second.
                // Event 8 moves on to the status read, and event 9 fails the commit.
                this.scheduleAction(new StateMachineUnbindListener(this));
                break;
            case 8:
                this.setCode(4);
                this.startFinish();
                break;
            case 9:
                this.setCode(5);
                this.fail("Could not switch configuration.");
                break;
            default:
                new StringBuffer().append("Unexpected event - ").append(event)
                        .append(" in state - ").append(currentState).toString();
                break;
            }
            break;
        case 4:
            switch (event) {
            case -2:
                this.setCode(5);
                this.release();
                break;
            case -1:
            case 0:
            case 11:
                // Events -1, 0 and 11 schedule a CommitAction to run after one second. Event 10
                // finishes, and event 12 fails on a wrong final status.
                this.scheduleAction(new CommitAction(this));
                break;
            case 10:
                this.setCode(5);
                this.finish();
                break;
            case 12:
                this.setCode(5);
                this.fail("Final status value was incorrect.");
                break;
            default:
                new StringBuffer().append("Unexpected event - ").append(event)
                        .append(" in state - ").append(currentState).toString();
                break;
            }
            break;
        case 5:
            switch (event) {
            case -3:
                this.setCode(0);

                final IntegerValue value;

                // The opening request sets the revert duration to 0 and the save flag to 1 in a
                // single group set.
                value = new IntegerValue(SlotContext.TERMINAL_DISABLED, MibObjectRegistry.configCommitRevertDuration, new DottedNumber(0));
                value.setValue(0);

                final ConfigStatus status;

                status = new ConfigStatus(value);

                final IntegerValue save;

                save = new IntegerValue(SlotContext.TERMINAL_DISABLED, MibObjectRegistry.configCommitSave, new DottedNumber(0));
                save.setValue(1);
                status.add(save);

                // Sizes.initialize runs before the send, whatever the send's outcome.
                Sizes.initialize();

                try {
                    final Packet event0;

                    event0 = this.currentHandle().send(this.initHandler, this, status, RangeSpec.single(OperationType.GROUP_SET));

                    this.setPending(event0);
                } catch (final Exception ex) {
                    this.fail(0);
                }
                break;
            default:
                new StringBuffer().append("Unexpected event - ").append(event)
                        .append(" in state - ").append(currentState).toString();
                break;
            }
            break;
        default:
            break;
        }
    }

    /**
     * Schedules an IndexedActionListener, built with 0, to run after one second.
     */
    private void fail(final int index) {
        this.scheduleAction(new IndexedActionListener(this, 0));
    }

    private static void scheduleAction(final ActionListener action) {
        final Timer timer;

        // A one-shot Swing Timer delays the action by 1000 ms and runs it on the event dispatch
        // thread.
        timer = new Timer(1000, action);
        timer.setRepeats(false);
        timer.start();
    }

    /**
     * Reads configCommitSave from the current handle; the reply goes to saveHandler and is judged
     * in state 1.
     */
    final void clearHandle() {
        final IntegerValue value;

        value = new IntegerValue(SlotContext.TERMINAL_DISABLED, MibObjectRegistry.configCommitSave, new DottedNumber(0));

        final ConfigStatus status;

        status = new ConfigStatus(value);
        try {
            final Packet event;

            event = this.currentHandle().send(this.saveHandler, this, status, RangeSpec.single(OperationType.GROUP_GET));

            this.setPending(event);
        } catch (final Exception ex) {
            this.fail(0);
        }
    }

    /**
     * Reads configCommitSwitch from the baseline handle; the reply goes to switchHandler.
     */
    final void unbind() {
        final IntegerValue value;

        value = new IntegerValue(SlotContext.TERMINAL_DISABLED, MibObjectRegistry.configCommitSwitch, new DottedNumber(0));

        final ConfigStatus status;

        status = new ConfigStatus(value);
        try {
            final Packet event;

            event = this.baselineHandle().send(this.switchHandler, this, status, RangeSpec.single(OperationType.GROUP_GET));

            this.setPending(event);
        } catch (final Exception ex) {
            this.fail(0);
        }
    }

    /**
     * Reads configStatus from the baseline handle; the reply goes to finishHandler and is judged
     * in state 4.
     */
    final void startFinish() {
        final IntegerValue value;

        value = new IntegerValue(SlotContext.TERMINAL_DISABLED, MibObjectRegistry.configStatus, new DottedNumber(0));

        final ConfigStatus status;

        status = new ConfigStatus(value);
        try {
            final Packet event;

            event = this.baselineHandle().send(this.finishHandler, this, status, RangeSpec.single(OperationType.GROUP_GET));

            this.setPending(event);
        } catch (final Exception ex) {
            this.fail(0);
        }
    }

}
