/*
 * Keeps the togglable views tied to one connection manager and its update queue. A ListUpdater
 * registered on the manager at construction receives the manager's events. Each added view gets
 * its visibility from the connection state at the moment it is added, and fireAll calls init on
 * every view in insertion order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import wmt.common.framework.ConnectionManager;

public final class ListenerRegistry implements Constants {
  final ConnectionManager model;
  private final UpdateQueue factory;
  final List listeners = new ArrayList ();

  public ListenerRegistry(ConnectionManager a, UpdateQueue factory) {
    this.model = a;
    this.factory = factory;
    // The listener list already exists at this point, because field initializers run before this
    // constructor body.
    this.model.addEventListener(new ListUpdater (this));
  }

  public final ConnectionManager getModel() {
    return this.model;
  }

  public final UpdateQueue getFactory() {
    return this.factory;
  }

  public final void addListener(Togglable viewable) {
    this.listeners.add(viewable);
    viewable.setVisible(this.model.isConnected());
  }

  public final EventScheduler createView(Callback4 delegate) {
    return new EventScheduler(this.model, delegate);
  }

  public final void fireAll() {
    Iterator iter = this.listeners.iterator();

    Togglable t;
    while (iter.hasNext()) {
      (t = (Togglable)iter.next()).init();
    }
  }
}
