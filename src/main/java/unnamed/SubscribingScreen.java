/*
 * Moves a screen through subscription states kept in state_. setHelp creates a progress tracker
 * with two tasks and starts subscribing to the terminal model. Once that completes, the handlers
 * are asked which models they need. Those models are subscribed, and each handler that registered
 * gets its bound models and is started. refresh unwinds any state back to idle. Each subscription
 * creates a PollCompletionListener holding the next state to request. registerModels and
 * fireTransition are static entry points into the same transition method.
 */
package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import portal.help.HelpTopic;
import wmt.common.framework.Element2;
import wmt.common.framework.ProgressTracker;
import wmt.common.framework.TrackerEventListener;

/**
 * Interactive screen that manages registering and deregistering for the data
 * models its handlers need for display and for updates.
 * It is currently assumed that the screen is not active at initial creation
 * time.
 *
 * Each subscribing screen will be provided with a handler for the underlying
 * state of session upon which the interface is to be built.
 */
public abstract class SubscribingScreen extends ComponentItem {
  public SubscribingScreen(String label, final NavigationItem parent,
                           final Component panel,
                           final ReservedHolder reservations,
                           final SessionPanel sessionState,
                           ScreenModelHandler[] managers,
                           final HelpTopic help) {
    super(label, parent, panel, help);
    Preconditions.check(reservations, sessionState);
    // An empty handler array is stored as null, so takeModels needs only a null check.
    if (managers != null && managers.length < 1) {
      managers = null;
    }
    handlers = managers;
    owner = reservations;
    session = sessionState;
  }

  public final void setHelp(final TrackerEventListener listener) {
    Preconditions.check(listener);
    // Both tasks are taken before start. trackerListener serves the terminal subscription and
    // progressListener the handler models.
    final ProgressTracker tracker = new ProgressTracker();
    tracker.addListener(listener);
    progressListener = tracker.newTask();
    trackerListener = tracker.newTask();
    tracker.start();
    transition(2);
  }

  public final void refresh() {
    transition(5);
  }

  public final void setEnabled(final boolean state) {
    // Handlers are started or stopped only in state 5. Every other state ignores the call.
    if (state_ != 5) return;
    // The handlers come from handlerModels keys, so only handlers that registered models are
    // reached.
    final ScreenModelHandler[] handlers = listHandlers();
    for (int i = 0; i < handlers.length; i++) {
      if (state) {
        handlers[i].onStart();
      }
      else {
        handlers[i].onStop();
      }
    }
  }

  public final void reset() {
    final ScreenModelHandler[] array = listHandlers();
    for (int i = 0; i < array.length; i++) {
      array[i].onReset();
    }
  }

  public String toString() {
    return super.toString() + " state(" + state_ + ")";
  }

  // States: 1 idle, 2 subscribing to the terminal model, 3 subscribing to the
  // handler models, 4 models subscribed, 5 active.
  private void transition(final int event) {
    switch (state_) {
      case 1: {
        switch (event) {
          case 2: {
            state_ = 2;
            // Completion of this poll requests event 3, which leads to the handler-model phase.
            subscribeModels(new ModelIdentifier[] {new ModelIdentifier(ModelId.terminal,
              ServerType.TERMINAL)}, trackerListener, 3);
            break;
          }
          case 5: {
            break;
          }
        }
        break;
      }
      case 2: {
        switch (event) {
          // Cancelling while subscribing marks the poll done. This keeps the assertion in
          // subscribeModels, that no unfinished poll is pending, satisfied for the next
          // subscription.
          case 1:
          case 5: {
            state_ = 1;
            pollListener.markDone();
            resolveSession();
            break;
          }
          case 2: {
            state_ = 1;
            pollListener.markDone();
            resolveSession();
            // Event 2 restarts: the screen drops to idle and unbinds, then the nested call begins
            // a fresh terminal subscription.
            transition(2);
            break;
          }
          case 3: {
            state_ = 3;
            // Subscribes to the models the handlers request. Completion requests event 4.
            subscribeModels(takeModels(), progressListener, 4);
            break;
          }
          case 4: {
            break;
          }
        }
        break;
      }
      case 3: {
        switch (event) {
          case 1:
          case 5: {
            state_ = 1;
            pollListener.markDone();
            resolveSession();
            break;
          }
          case 4: {
            state_ = 4;
            // activate ends by raising event 6, which this state's case 6 turns into state 5.
            activate();
            break;
          }
          case 3:
          // registerModels raises event 7, which is ignored here. In state 5 it fails an assertion
          // when assertions are on.
          case 7: {
            break;
          }
        }
        break;
      }
      case 4: {
        switch (event) {
          case 2:
          case 5: {
            // The screen unbinds, then replays the same event from idle: 2 starts a new
            // subscription and 5 stops there.
            state_ = 1;
            resolveSession();
            transition(event);
            break;
          }
          case 6: {
            state_ = 5;
            break;
          }
        }
        break;
      }
      case 5: {
        switch (event) {
          case 2:
          case 5: {
            // Handlers are deactivated first, then state 4 handles the same event. A refresh from
            // state 5 therefore ends idle after two nested steps.
            state_ = 4;
            deactivate();
            transition(event);
            break;
          }
          case 7: {
            if (!assertionsDisabled) throw new AssertionError();
            break;
          }
        }
        break;
      }
    }
  }

  protected Element2 getElement() {
    return null;
  }

  private void resolveSession() {
    session.unbind(this);
  }

  private synchronized void activate() {
    // This is a static count shared by all screens, and nothing in this class lowers it.
    instances++;
    final ScreenModelHandler[] array = listHandlers();
    for (int i = 0; i < array.length; i++) {
      // Each handler gets its own registry with the bindings found for its model ids, then
      // receives onEvent before onStart.
      final BindingRegistry o = new BindingRegistry();
      if (handlerModels.containsKey(array[i])) {
        final ModelIdentifier[] ids = (ModelIdentifier[]) handlerModels.
          get(array[i]);
        for (int j = 0; j < ids.length; j++) {
          final ModelIdentifier id = ids[j];
          o.register(id, null, bindings.findByModel(id));
        }
        array[i].onEvent(o);
        array[i].onStart();
      }
    }
    transition(6);
  }

  private void deactivate() {
    final ScreenModelHandler[] array = listHandlers();
    for (int i = 0; i < array.length; i++) {
      // Each handler is reset before it is stopped.
      array[i].onReset();
      array[i].onStop();
    }
  }

  private ScreenModelHandler[] listHandlers() {
    final Set set = handlerModels.keySet();
    final ArrayList list = new ArrayList(set);
    // Order follows HashMap key iteration, so handler call order is not fixed.
    return (ScreenModelHandler[]) list.toArray(new ScreenModelHandler[0]);
  }

  private synchronized ModelIdentifier[] takeModels() {
    ModelIdentifier[] array = new ModelIdentifier[0];
    final ScreenModelHandler[] array2 = handlers;
    pendingModels.clear();
    if (array2 != null) {
      for (int i = 0; i < array2.length; i++) {
        // During onStatus, handlers can report models through registerModels, which fills
        // pendingModels. Those entries are then flattened into one id array.
        array2[i].onStatus(resultCallback);
      }
      final Collection values = pendingModels.values();
      final ArrayList aggregations = new ArrayList();
      final Iterator iterator = values.iterator();
      while (iterator.hasNext()) {
        final ModelIdentifier[] source = (ModelIdentifier[]) iterator.next();
        aggregations.addAll(Arrays.asList(source));
      }
      array = new ModelIdentifier[aggregations.size()];
      aggregations.toArray(array);
    }
    // handlerModels is replaced by this round's registrations. With a null handler array it ends
    // empty and an empty id array is subscribed.
    handlerModels.clear();
    handlerModels.putAll(pendingModels);
    pendingModels.clear();
    return array;
  }

  private void subscribeModels(final ModelIdentifier[] ids,
                               final TrackerEventListener updateListener,
                               final int nextState) {
    if (!assertionsDisabled && (ids == null)) {
      throw new AssertionError();
    }
    if (!assertionsDisabled && (pollListener != null) &&
        !pollListener.isDone()) {
      throw new AssertionError();
    }
    pollListener = new PollCompletionListener(this, nextState);
    final Element2 o = getElement();

    try {
      // On IllegalStateException the failure is printed and event 1 sends the screen from state 2
      // or 3 back to idle.
      bindings = session.collectModels(ids, o);
    }
    catch (IllegalStateException e) {
      System.out.println((new StringBuffer()).append(
        "SubscribingScreen.subscribeModels FAILED ").append(
        e.getMessage()).
                         toString());
      transition(1);
      return;
    }
    final TrackerEventListener[] array;
    // pollListener always comes first. The tracker task is added only when one was supplied.
    if (updateListener != null) {
      array = new TrackerEventListener[] {pollListener,
        updateListener
      };
    }
    else {
      array = new TrackerEventListener[] {pollListener};
    }
    session.bind(this, bindings, array);
  }

  static void registerModels(final SubscribingScreen screen,
                             final ScreenModelHandler handler,
                             final ModelIdentifier[] ids) {
    Preconditions.check(handler);
    Preconditions.checkArray(ids, false);
    // A handler that registers again replaces its earlier ids.
    screen.pendingModels.put(handler, ids);
    screen.transition(7);
  }

  static void fireTransition(final SubscribingScreen screen, final int event) {
    screen.transition(event);
  }

  private final ScreenModelHandler[] handlers;
  private final ResultCallback resultCallback = new DelegatingCallback(this);

  final Map pendingModels = new HashMap();
  private final Map handlerModels = new HashMap();

  /**
   * Screens start idle, which is why setHelp is what begins subscription.
   */
  private int state_ = 1;
  private ReservedHolder owner;
  private SessionPanel session;
  private static int instances = 0;

  private BindingRegistry bindings = null;
  private TrackerEventListener trackerListener = null;
  private TrackerEventListener progressListener = null;
  private PollCompletionListener pollListener = null;

  private static boolean assertionsDisabled = !SubscribingScreen.class.desiredAssertionStatus();
}
