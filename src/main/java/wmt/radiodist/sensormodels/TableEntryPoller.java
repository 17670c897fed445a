/*
 * Walks a table one request at a time as a small state machine: state 4 is stopped, state 2 waits
 * for a check, state 0 has an entry request out, and state 3 waits on the timer before polling.
 * Events arrive from start and stop, alarm changes, the poll timer and the static hooks, two of
 * which store a new key first. checkValue compares the stored key with the source parameter's
 * value through the comparator and either requests entries, flushes once, or restarts from the
 * comparator's starting key. The state and key are read and written under this object's lock.
 */
package wmt.radiodist.sensormodels;

import javax.swing.Timer;

import unnamed.AlarmChangeListener;
import unnamed.ConfigStatus;
import unnamed.DottedNumber;
import unnamed.Packet;
import unnamed.OperationType;
import unnamed.RangeSpec;
import unnamed.RangedIntParameter;
import unnamed.TerminalConnection;

import wmt.common.framework.ConnectionManager;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.ExecutionHook;

public final class TableEntryPoller extends SensorModelBase implements AlarmChangeListener {
  /**
   * Starts at 4, the stopped state; it changes only through setState.
   */
  private int state = 4;
  Timer timer;
  /**
   * The entry and poll requests are kept so that event 7 can cancel whichever is outstanding.
   */
  Packet entryRequest = null;
  Packet pollRequest = null;
  private SensorEventHandler entryHandler = new SensorEventHandler(this);
  private TablePollReplyHandler tableHandler = new TablePollReplyHandler(this);
  DottedNumber key;
  RadioCallback table;
  final RangedIntParameter source;
  private final ArcComparator comparator;
  /**
   * Set once requestFlush has called the table's reset2, so the table is reset at most once until
   * event 4 or start clears the flag.
   */
  private boolean flushed = false;

  public TableEntryPoller(RadioCallback paramRadioCallback, ResultHandler paramResultHandler, ExecutionHook paramModelHost, HasRenderer paramN, int paramInt, RangedIntParameter paramRangedIntParameter, ArcComparator paramArcComparator)
  {
    // The callback and interval are checked only after super and the two assignments above have
    // run.
    super(paramModelHost, paramN, paramResultHandler);
    this.source = paramRangedIntParameter;
    this.comparator = paramArcComparator;
    if (paramRadioCallback == null) {
      throw new NullPointerException();
    }
    if (paramInt < 0) {
      throw new IllegalArgumentException();
    }
    this.table = paramRadioCallback;
    // The interval, in milliseconds, is the wait before each poll; zero is accepted.
    this.timer = new Timer(paramInt, new PollTimerListener(this));

    this.source.addItem(new SourceChangeListener(this));
    // The key starts at the comparator's starting key, the same key checkValue falls back to.
    this.key = this.comparator.toOid();
  }

  public final void start() {
    transition(8);
  }

  public final void stop() {
    transition(7);
  }

  // Polling state machine; event 7 stops everything, event 8 starts from the stopped state.
  private void transition(int paramInt) {
    int i;
    synchronized (this) {
      i = this.state;
    }
    // Stop works in every state: both outstanding requests are cancelled and the poller returns to
    // state 4.
    if (paramInt == 7) {
      if (this.entryRequest != null) {
        this.entryRequest.cancel();
      }
      if (this.pollRequest != null) {
        this.pollRequest.cancel();
      }
      setState(4);
      return;
    }
    // Each branch acts on the state read above; any event not listed for that state is ignored.
    switch (i) {
    case 0:
      // In state 0, event 0 returns to state 2 without flushing, while event 3 returns to state 2
      // and also flushes.
      switch (paramInt) {
      case 0:
        setState(2);
        return;
      case 1:
        setState(3);
        startTimer();
        return;
      case 2:
        return;
      case 3:
        setState(2);
        requestFlush();
        return;
      default:
        return;
      }
    case 2:
      switch (paramInt) {
      case 0:
        return;
      case 1:
        setState(3);
        startTimer();
        return;
      // Clears the flush flag and moves to state 0 before sending, so a failed send's event 0
      // lands in state 0 and drops back to state 2.
      case 4: {
        this.flushed = false;
        setState(0);
        TableEntryPoller localTableEntryPoller1 = this;
        DottedNumber localDottedNumber;
        synchronized (this) {
          localDottedNumber = localTableEntryPoller1.key;
        }
        TerminalConnection localTerminalConnection1;
        if ((localTerminalConnection1 = ConnectionManager.getInstance().getConnection()) != null) {
          localTerminalConnection1.removeListener(localTableEntryPoller1);
          localTerminalConnection1.addListener(localTableEntryPoller1);
          ConfigStatus localConfigStatus1 = new ConfigStatus();
          // The table fills the message for the current key before it is sent.
          localTableEntryPoller1.table.handleResponse(localConfigStatus1, localDottedNumber);
          try {
            SensorEventHandler localSensorEventHandler1;
            synchronized (localTableEntryPoller1) {
              localSensorEventHandler1 = localTableEntryPoller1.entryHandler;
            }
            Packet localPacket1 = localTerminalConnection1.send(localSensorEventHandler1, null, localConfigStatus1, RangeSpec.unlimitedAscending(OperationType.NAMED_GET_NEXT));
            synchronized (localTableEntryPoller1) {
              localTableEntryPoller1.entryRequest = localPacket1;
            }
          } catch (Exception localException1) {
            System.out.println(localTableEntryPoller1.table + " table entry request send failed.");
            // A failed send and a missing connection both raise event 0.
            localTableEntryPoller1.transition(0);
          }
          return;
        }
        localTableEntryPoller1.transition(0);
        return;
      }
      case 5:
        requestFlush();
        return;
      case 6:
        return;
      default:
        return;
      }
    case 3:
      switch (paramInt) {
      case 0:
        // Events 0 and 1 in state 3 only restart the timer.
        startTimer();
        return;
      case 1:
        startTimer();
        return;
      case 2:
        setState(2);
        return;
      // Event 6 comes from the timer: the table fills a status message that is sent as one group
      // get. A failure raises event 0, which in state 3 restarts the timer, so the poll is tried
      // again after another interval.
      case 6: {
        TableEntryPoller localTableEntryPoller2 = this;
        TerminalConnection localTerminalConnection2;
        if ((localTerminalConnection2 = ConnectionManager.getInstance().getConnection()) != null) {
          localTerminalConnection2.removeListener(localTableEntryPoller2);
          localTerminalConnection2.addListener(localTableEntryPoller2);
          ConfigStatus localConfigStatus2 = new ConfigStatus();
          localTableEntryPoller2.table.handleStatus(localConfigStatus2);
          try {
            TablePollReplyHandler localResponseHandler2;
            synchronized (localTableEntryPoller2) {
              localResponseHandler2 = localTableEntryPoller2.tableHandler;
            }
            Packet localPacket2 = localTerminalConnection2.send(localResponseHandler2, null, localConfigStatus2, RangeSpec.single(OperationType.GROUP_GET));
            synchronized (localTableEntryPoller2) {
              localTableEntryPoller2.pollRequest = localPacket2;
            }
          } catch (Exception localException2) {
            localTableEntryPoller2.transition(0);
          }
          return;
        }
        localTableEntryPoller2.transition(0);
        return;
      }
      default:
        return;
      }
    case 4:
      // Only start leaves state 4; it clears the flush flag, enters state 2 and checks the
      // source's current value at once.
      if (paramInt != 8)
        return;
      this.flushed = false;
      setState(2);
      checkValue(this.source.getCurrentInt());
      return;
    default:
      return;
    }
  }

  private void requestFlush()
  {
    // Example: two event-5 checks in a row call reset2 once, and after event 4 or start clears the
    // flag, the next event 5 calls it again.
    if (!this.flushed) {
      this.flushed = true;
      this.table.reset2();
    }
  }

  private void setState(int paramInt) {
    synchronized (this) {
      this.state = paramInt;
    }
  }

  private void setKey(DottedNumber paramDottedNumber) {
    synchronized (this) {
      this.key = paramDottedNumber;
    }
  }

  /**
   * The comparator's sign picks the event. With ValueComparator, a key whose first part is 3
   * against a value of 5 compares as 1 and raises event 4, a first part of 5 gives 0 and event 5,
   * and a first part of 7 gives -1, so the key is reset and event 0 follows.
   */
  final void checkValue(int paramInt) {
    DottedNumber localDottedNumber;
    synchronized (this) {
      localDottedNumber = this.key;
    }
    int i;
    if ((i = this.comparator.compareArc(localDottedNumber, paramInt)) > 0) {
      transition(4);
    }
    else if (i == 0) {
      transition(5);
    }
    else if (i < 0) {
      // The key is replaced before event 0, so the next event 4 requests from the starting key.
      setKey(this.comparator.toOid());
      transition(0);
    }
  }

  private synchronized void startTimer() {
    this.timer.start();
  }

  public final void alarmChanged(unnamed.ValueEvent paramV) {
    transition(1);
  }

  /**
   * Stopping the timer before event 6 makes each firing give one poll; a failed poll restarts it
   * through event 0.
   */
  static void onPollTimer(TableEntryPoller paramTableEntryPoller) {
    synchronized (paramTableEntryPoller) {
      paramTableEntryPoller.timer.stop();
    }
    paramTableEntryPoller.transition(6);
  }

  /**
   * The int argument is ignored; only event 0 is raised.
   */
  static void access$1100(TableEntryPoller paramTableEntryPoller, int paramInt) {
    paramTableEntryPoller.transition(0);
  }

  /**
   * Raises event 3, which acts only in state 0, where it returns to state 2 and flushes.
   */
  static void access$1200(TableEntryPoller paramTableEntryPoller) {
    paramTableEntryPoller.transition(3);
  }

  /**
   * The key is stored before event 2 is raised, so a later event 4 continues from it; event 2
   * moves state 3 to state 2 and does nothing in the other states.
   */
  static void access$1400(TableEntryPoller paramTableEntryPoller, DottedNumber paramDottedNumber) {
    paramTableEntryPoller.setKey(paramDottedNumber);
    paramTableEntryPoller.transition(2);
  }

  /**
   * Same as the hook above: stores the key, then raises event 2.
   */
  static void access$1700(TableEntryPoller paramTableEntryPoller, DottedNumber paramDottedNumber) {
    paramTableEntryPoller.setKey(paramDottedNumber);
    paramTableEntryPoller.transition(2);
  }
}
