/*
 * Keeps prioritized listener callbacks for an owner and locks the owner while at least one
 * listener is registered. add uses priority 0 and addLast uses priority 1, and both go through
 * insert. insert locks the owner when the list goes from empty to non-empty, and remove unlocks it
 * when the list goes from non-empty to empty. clear runs the optional clear handler and then
 * visits all listeners with a refresh trigger.
 */
package unnamed;

public final class CallbackList {

  private final PrioritizedMultiMap listeners = new PrioritizedMultiMap();
  private Callback2 clearHandler;
  private Togglable owner;

  public CallbackList(Togglable owner) {
    this.owner = owner;
  }

  public final Togglable getOwner() {
    return owner;
  }

  /**
   * Calls the clear handler first, then tells every entry about the change.
   */
  public final void clear() {
    if (clearHandler != null) {
      clearHandler.getItems2();
    }

    RefreshTrigger tag = new RefreshTrigger();
    listeners.forEach(tag);
  }

  /**
   * Asks the owner to read its value again.
   */
  public final void refresh() {
    owner.init();
  }

  public final void add(Callback2 listener) {
    int level = 0;
    insert(level, listener);
  }

  private void insert(int priority, Callback2 listener) {
    // Emptiness is sampled before adding, so the owner is locked on the first listener only and
    // not again on each later one.
    boolean activationTime = isNonEmpty();

    listeners.add(priority, listener);
    if (!activationTime && isNonEmpty()) {
      owner.setLocked(true);
    }
  }
  
  public final void remove(Callback2 listener) {
    boolean deactivationTime = isNonEmpty();

    listeners.remove2(listener);
    // Unlocks only when this removal emptied the list; a list that was already empty before the
    // call leaves the owner as it was.
    if (deactivationTime && !isNonEmpty()) {
      owner.setLocked(false);
    }
  }

  public final boolean isNonEmpty() {
    if (listeners.size() > 0) {
      return true;
    }
    return false;
  }

  public final void setClearHandler(Callback2 callback) {
    this.clearHandler = callback;
  }

  public final void addLast(Callback2 listener) {
    int level = 1;
    insert(level, listener);
  }

}
