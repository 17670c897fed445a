package wmt.common.framework;

import javax.swing.event.EventListenerList;

import unnamed.Preconditions;

/**
 * Controller that tracks its start, loading and recovery state and reports
 * status changes to its listeners.
 */
public class BaseController extends LifecycleComponent implements
    ProtectionObserver, CommitPhaseModel {
  /**
   * Holds status listeners as type and listener pairs; fireStatus walks them in that layout.
   */
  final EventListenerList listeners = new EventListenerList();
  boolean modelStarted = false;
  private boolean changePending = false;
  private boolean enabled = true;
  private IndexedItem currentState = null;
  boolean active = false;
  boolean modelLoaded;
  final ControllerLifecycleHooks stateListener = new ControllerLifecycleHooks(this);
  Applier model;
  /**
   * True when assertions are off for this class, so the model checks below are skipped.
   */
  private static boolean assertionsDisabled2;
	static Class listenerType;
	private static Class ownClass;
	
	static {
		Class ownClass = BaseController.ownClass;
		if (ownClass == null) {
			ownClass = new BaseController[0].getClass().getComponentType();
			BaseController.ownClass = ownClass;
		}
		// Runs once at class load; the cached type lets the check read the assertion setting.
		assertionsDisabled2 = !ownClass.desiredAssertionStatus();
	}

  /**
   * Registers its own state listener.
   */
  public BaseController(Descriptor descriptor) {
    super(descriptor);
    emit(stateListener);
  }

  /**
   * Replaces the state holder, moving this controller's registration to it.
   */
  public final void setState(IndexedItem logicalcomponentstate) {
    // Detaches from the old holder before attaching to the new one, so the controller is never
    // registered twice.
    Preconditions.checkNotNull(logicalcomponentstate);
    if (currentState != null) currentState.removeListener(this);
    currentState = logicalcomponentstate;
    currentState.addListener(this);
  }

  /**
   * Hands the result to the pending model, if any, and clears it.
   */
  public void onStateChange(ResultEvent event) {
    Status status = event.getStatus();
    String[] arguments = event.getArguments();
    // The model is used once: it is cleared after apply, so a later result with no new model is
    // ignored.
    if (model != null) {
      model.apply(status, arguments);
      model = null;
    }
  }

  /**
   * Add a listener to notify when the state value changes.
   */
  public final void addMember(StatusListener logicalcomponentlistener) {
		Class type = BaseController.listenerType;
		if (type == null) {
			type = new StatusListener[0].getClass().getComponentType();
			BaseController.listenerType = type;
		}
    listeners.add(type, logicalcomponentlistener);
  }

  /**
   * Remove a listener to notify when the state value changes.
   */
  public final void removeMember(StatusListener logicalcomponentlistener) {
		Class type = BaseController.listenerType;
		if (type == null) {
			type = new StatusListener[0].getClass().getComponentType();
			BaseController.listenerType = type;
		}
    listeners.remove(type, logicalcomponentlistener);
  }

  /**
   * Return true if the model has been started.
   */
  public boolean isActive6() {
    return modelStarted;
  }

  /**
   * Return true if the model is active and has a pending change.
   */
  public boolean hasPendingEdits() {
    return active && changePending;
  }

  /**
   * Clear the pending flag.
   */
  public final void clearPending() {
    changePending = false;
  }

  /**
   * Mark a change pending and fire it.
   */
  public final void refresh() {
    updatePending(true, false);
    fireChange(false, null, null);
  }

  /**
   * Cancel loading.
   */
  public final void cancel() {
    // Fails if setState was never called, because currentState is still null.
    currentState.reset();
    model = null;
  }

  /**
   * Begin loading.
   */
  private void beginLoading() {
    // Only one model may run at a time; beginLoading and startRecovery both expect none pending.
    if (!assertionsDisabled2 && model != null)
      throw new AssertionError((new StringBuffer()).append("Model = ")
          .append(getServiceName()).toString());
    model = new ModeDispatcher(this);
    modelLoaded = false;
    // Index 1 marks loading; fireChange drops changes while the state sits at 1.
    currentState.setIndex(1);
  }

  /**
   * Begin recovering.
   */
  public final void startRecovery() {
    if (!assertionsDisabled2 && model != null)
      throw new AssertionError((new StringBuffer()).append("Model = ")
          .append(getServiceName()).toString());
    model = new ServiceStateHandler(this);
    // Index 2 marks recovery.
    currentState.setIndex(2);
  }

  /**
   * Return true if the model is enabled.
   */
  public boolean isEnabled() {
    return enabled;
  }

  /**
   * Clear the enabled flag; the argument is not used.
   */
  protected final void disableTransitions(boolean flag) {
    enabled = false;
  }

  /**
   * Update the listeners.
   */
  public final void notifyUpdate() {
    fireChange(false, null, null);
  }

  /**
   * The names the models mark their values changed, and loaded, by.
   */
  protected final void setModified(boolean flag) {
    notifyWith(flag);
  }

  protected final void setChanged(boolean flag) {
    notifyWith(flag);
  }

  protected final void markChanged(boolean flag) {
    notifyWith(flag);
  }

  protected final void setLoaded(boolean loaded) {
    modelLoaded = loaded;
  }

  /**
   * Fire a change with the given flush flag.
   */
  public final void notifyWith(boolean flag) {
    fireChange(flag, null, null);
  }

  /**
   * Update the event source property.
   */
  public final void notifyProperty(String s, Object obj) {
    fireChange(false, s, obj);
  }

  /**
   * Mark a change pending and pass it on, unless the state is loading.
   */
  protected final void fireChange(final boolean flush, final String name, final Object data) {
    // While loading, the change is dropped entirely and the pending flag is left as it is.
    if (currentState != null && currentState.getIndex() == 1) return;
		// The first argument is always true here, so pending only turns on when flush is true and
		// is never cleared.
		updatePending(true, flush);
    super.notifyProperty(name, data);
  }

  /**
   * The name the circuit model passes its property changes on by.
   */
  protected final void firePropertyChange(final boolean flush, final String name, final Object data) {
    fireChange(flush, name, data);
  }

  protected void onReset() {
  }

  protected void onPause() {
  }

  /**
   * The Send that wrote the change is done, or Refresh all dropped it: it is no longer pending.
   */
  public final void onStop() {
    commitPending();
  }

  /**
   * Ends the pending state; a controller that holds its edits apart from the pending flag (a
   * channel's capacity) ends theirs too.
   */
  protected void commitPending() {
    clearPending();
  }

  protected void onPrepare() {
  }

  protected void notifyManager() {
  }

  protected void onAbort() {
  }

  protected void onFinish() {
  }

  /**
   * Activate all and notify.
   */
  void finishStart() {
    // What the children hand on as they are attached (also when a screen change restarts the
    // model from its cache) is what it already holds, no edit: the pending flag stays as it was.
    boolean pending = changePending;
    attachChildren();
    changePending = pending;
    markAvailable();
    notifyManager();
  }

  /**
   * Fire an update before the base handling.
   */
  protected final void markFailed() {
    notifyUpdate();
    super.markFailed();
  }

  /**
   * Prepare the model.
   */
  protected final void onInit() {
    super.onInit();
    onPrepare();
  }

  /**
   * Begins loading if canStart() holds and the model is not active yet;
   * otherwise marks the model started and active.
   */
  protected final void onDependantsReady() {
    // The model starts right away when loading is not wanted or the model is already active; only
    // then does finishStart run.
    if (!canStart() || active) {
      modelStarted = true;
      active = true;
      fireChange(false, null, null);
      finishStart();
    } else {
      beginLoading();
    }
  }

  /**
   * Whether loading should run before the model is started.
   */
  protected boolean canStart() {
    return true;
  }

  /**
   * Detach, reset the state and drop the pending model.
   */
  protected final void onStopped() {
    detachChildren();
    cancelModel();
    onFinish();
  }

  /**
   * Mark the model inactive.
   */
  protected final void onShutdown() {
    active = false;
    onAbort();
  }

  /**
   * Reset the state and drop the pending model.
   */
  private void cancelModel() {
		// A Send's read-back stopped part way (the screen left) leaves part of the values read: the
		// model reads them again when it is next started. Fails if setState was never called.
		if (model instanceof ServiceStateHandler && currentState.getIndex() == 1) active = false;
		currentState.reset();
    model = null;
  }

  /**
   * Set or clear the pending flag.
   */
  private void updatePending(boolean first, boolean flush) {
		if (first) {
			// Once set, pending stays set until clearPending; a false flush never clears it.
			changePending = changePending || flush;
		} else {
  		changePending = false;
		}
  }

  /**
   * Notify the status listeners, last added first.
   */
  void fireStatus(int code, String[] names) {
    StatusEvent event = new StatusEvent(this, getServiceName(), code, names);
    Object[] listenerList = listeners.getListenerList();
    // Entries come in type and listener pairs, so the walk steps by two from the last pair to the
    // first.
    for (int i = listenerList.length - 2; i >= 0; i -= 2) {
		Class type = BaseController.listenerType;
		if (type == null) {
			type = new StatusListener[0].getClass().getComponentType();
			BaseController.listenerType = type;
		}
      if (listenerList[i] == type) {
        ((StatusListener) listenerList[i + 1]).onStatus(event);
      }
    }
  }
}
