/*
 * Sets up a terminal session. initialize creates a device connection through the view factory and
 * attaches it to a binding, then waits on lock. After the wait it activates the connection, reads
 * its terminal configuration, registers that with the factory and builds the session panel.
 * setCallback must be called before initialize, which asserts that a callback is set. getConfig
 * and getTerminal return null until initialize completes, and stay null if the wait is
 * interrupted.
 */
package wmt.common.app;

import unnamed.ChannelFactory;
import unnamed.DeviceSelectionModel;
import unnamed.Ipv4Address;
import unnamed.ReservedHolder;
import unnamed.SessionPanel;
import unnamed.TerminalBinding;
import unnamed.TerminalViewFactory;

import wmt.common.framework.Binding;
import wmt.common.framework.TrackerEventListener;
import wmt.common.framework.FrameworkException;
import wmt.common.framework.NamedItem;
import wmt.common.framework.ActivityReporter;

public final class TerminalSession {
  static final NamedItem terminalId = new NamedItem("terminal");
  private DeviceSelectionModel connection;
  private Binding manager;
  /**
   * Passed as both arguments to createSession.
   */
  private final ModelAdapter handler = new ModelAdapter(this);
  private ReservedHolder sessionState;
  private Ipv4Address callback;
  private final ChannelFactory registry = new TerminalViewFactory();
  private SessionPanel terminal;
  private TerminalBinding config;
  /**
   * Monitor that initialize waits on; package-visible so other code in the package can notify it.
   */
  final Object lock = new Object();

  public final void initialize() throws FrameworkException {
    assert this.callback != null;

    this.sessionState = new ReservedHolder();
    this.connection = (DeviceSelectionModel)this.registry.createSession(this.handler, this.handler);
    this.manager = new Binding(this);

    try {
      // Attaching while holding lock means a notify on lock cannot run until wait releases the
      // monitor, so it cannot be missed.
      synchronized(this.lock) {
        this.manager.attach(new ActivityReporter[]{this.connection}, new TrackerEventListener[]{new ThreadNotifier(this)});
        // blocks until notified on lock
        this.lock.wait();
      }

      this.connection.activate();
      this.config = this.connection.getItems2();
      this.registry.register(this.config);
      this.terminal = new SessionPanel(terminalId, this.registry, new NamedItem("terminal"));
    } catch (InterruptedException e) {
      e.printStackTrace();
    } finally {
      // Runs whether setup finished or the wait was interrupted.
      this.manager.detach();
    }
  }

  public final ReservedHolder getSessionState() {
    return this.sessionState;
  }

  public final Ipv4Address getCallback() {
    return this.callback;
  }

  public final void setCallback(Ipv4Address callback) {
    this.callback = callback;
  }

  public final SessionPanel getTerminal() {
    return this.terminal;
  }

  public final TerminalBinding getConfig() {
    return this.config;
  }
}
