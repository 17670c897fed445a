/*
 * Keeps every registered link with its model, a set of the ready links and a set of Callback2
 * listeners. register records a link and attaches a CompletionCallback. updateActiveState adds a
 * link to the ready set or removes it, by isReady, and then calls every listener. runTask either
 * runs a task at once or, when links are ready, routes it through one scheduled view from the
 * ListenerRegistry, which cancelTask cancels.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Tracks registered RadioLinks and which of them are ready, and notifies Callback2 listeners
 * whenever readiness changes.
 */
public final class RadioLinkRegistry {

  private final ListenerRegistry registry;
  final Set activeItems = new HashSet();
  final Set listeners = new HashSet();
  private EventScheduler currentTask;
  /**
   * Keyed by link. Registering the same link again replaces its stored model, calls the registry's
   * addListener again and attaches another callback.
   */
  private Map itemStates = new HashMap();

  public RadioLinkRegistry(ListenerRegistry registry) {
    this.registry = registry;
  }

  public final void register(RadioLink model) {
    this.itemStates.put(model, model.getModel());
    this.registry.addListener(model.getModel());
    // Ready links start out active; from then on CompletionCallback keeps activeItems current.
    if (model.isReady()) {this.activeItems.add(model);}

    model.addListener(new CompletionCallback(this, model));
  }

  public final void refreshAll() {
    Iterator it = this.itemStates.keySet().iterator();

    while (it.hasNext()) {
      RadioLink model = (RadioLink) it.next();

      // Each link is started, and then the model its getModel now returns is disposed; HashMap
      // order decides which link goes first.
      model.start();
      model.getModel().dispose();
    }

  }

  public final boolean hasActiveItems() {
    if (!this.activeItems.isEmpty()) {return true;}
    else {return false;}
  }

  /**
   * A set, so adding the same listener twice registers it only once.
   */
  public final void addListener(Callback2 listener) {
    this.listeners.add(listener);
  }

  public final void cancelTask() {
    // Before the first runTask with ready links there is no view, so nothing is cancelled. After
    // that the latest view stays referenced, so a later call cancels it again.
    if (this.currentTask == null) {
      return;
    } else {
      this.currentTask.cancelAll();
    }
  }

  /**
   * True if at least one ready link reports isActive5; false when the set is empty.
   */
  public final boolean anyItemActive() {
    Iterator it = this.activeItems.iterator();

    RadioLink model;
    do {
      if (!it.hasNext()) {
        return false;
      }

      model = (RadioLink) it.next();
    } while (!model.isActive5());

    return true;
  }

  /**
   * With no ready links the task runs at once. Otherwise every ready link gets the same scheduled
   * view as its handler before all of them run; cancelTask cancels that latest view.
   */
  public final void runTask(Callback4 task) {
    if (!this.hasActiveItems()) {
      task.execute();
    } else {
      // The new view replaces the one that cancelTask would have cancelled.
      this.currentTask = this.registry.createView(task);
      Iterator it = this.activeItems.iterator();

      while (it.hasNext()) {
        RadioLink model = (RadioLink) it.next();

        model.setHandler(this.currentTask);
      }

      this.currentTask.runAll();
    }
  }

  /**
   * The registry is passed in as an argument. A link that becomes ready again is held only once,
   * because activeItems is a set.
   */
  static void updateActiveState(RadioLinkRegistry itemRegistry, RadioLink model) {
    if (model.isReady()) {
      itemRegistry.activeItems.add(model);
    } else {
      itemRegistry.activeItems.remove(model);
    }

    // Listeners are notified after every readiness change, including one that leaves the set
    // unchanged.
    Iterator it = itemRegistry.listeners.iterator();

    while (it.hasNext()) {
      ((Callback2) it.next()).getItems2();
    }
  }
}
