/*
 * Tracks a batch of added elements and reports its progress to TrackerEventListeners through one
 * reused ProgressEvent. add counts and queues elements, and commit copies the queue into a
 * snapshot that retract and update shrink. Each notice carries completed = count minus snapshot
 * size and total = count. When retract or update empties the snapshot, a done event (type 2)
 * follows and all listeners are dropped. fireClear, fireStrings and discard also drop them.
 */
package wmt.common.framework;

import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;

import javax.swing.event.EventListenerList;

public final class ListenerQueue {

  private final EventListenerList listeners = new EventListenerList();
  /**
   * The same object is refilled for every notice, so a listener must read its fields inside
   * onEvent and not keep it.
   */
  private final ProgressEvent pendingEvent = new ProgressEvent(this);
  /**
   * Elements added since the last clear; it is the total in every event.
   */
  private int count;
  private List snapshot = new ArrayList();
  private List pending = new ArrayList();

  public ListenerQueue() {
    clear();
  }

  public final void add(final Object element) {
    // Null is refused before the lock is taken, so count and pending stay in step.
    if (element == null) throw new NullPointerException();
    synchronized (this) {
      ++count;
      pending.add(element);
    }
  }

  /**
   * Resets the counter and the queue and drops all listeners; the snapshot is not touched.
   */
  public final void clear() {
    synchronized (this) {
      count = 0;
      pending.clear();
    }
    removeAllListeners();
  }

  public final void commit() {
    synchronized (this) {
      final List l = pending;
      // Copies the queue, so later add calls do not change the snapshot being worked off.
      snapshot = new ArrayList(l);
    }
    fireSnapshot();
    // Done follows only when the snapshot is empty, e.g. a commit with nothing added; listeners
    // stay registered in that case.
    if (isSynced()) fireDone();
  }

  /**
   * count - snapshot size equals count only when the snapshot is empty.
   */
  public final synchronized boolean isSynced() {
    final int p = pendingCount();
    final int c = count;
    return (p == c);
  }

  public final synchronized int getCount() {
    return count;
  }

  public final synchronized void addListener(final TrackerEventListener toAdd) {
    // Removing first keeps each listener at most once and moves a re-added one to the end, where
    // dispatch reaches it first.
    listeners.remove(TrackerEventListener.class, toAdd);
    listeners.add(TrackerEventListener.class, toAdd);
  }

  public final void fireClear() {
    synchronized (this) {
      pendingEvent.setCompleted(pendingCount());
      pendingEvent.setTotal(count);
      pendingEvent.setType(4);
      pendingEvent.setTags(null);
    }
    dispatch(pendingEvent);
    removeAllListeners();
  }

  public final void fireStrings(final String[] strings) {
    synchronized (this) {
      pendingEvent.setCompleted(pendingCount());
      pendingEvent.setTotal(count);
      pendingEvent.setType(5);
      pendingEvent.setTags(strings);
    }
    dispatch(pendingEvent);
    removeAllListeners();
  }

  public final void retract(final Object element) {
    // Unknown or already removed elements send nothing. Example: with 3 elements committed, one
    // retract sends completed 1, total 3, and the third sends completed 3, then done.
    final boolean removed = removeFromSnapshot(element);
    if (removed) {
      fireSnapshotAndDoneIfSynced();
    }
  }

  public final void discard() {
    snapshot.clear();
    fireSnapshot();
    fireDoneAndRemoveListeners();
  }

  public final void update(final Object element, final String[] failures) {
    final boolean removed = removeFromSnapshot(element);
    if (removed) {
      // The failure names go out as a type 1 event before the progress event, so listeners see
      // them before the batch can finish.
      fireNames(failures);
      fireSnapshotAndDoneIfSynced();
    }
  }

  private void dispatch(final ProgressEvent event) {
    final Object[] listenerList;
    synchronized (this) {
      final EventListenerList list = listeners;
      listenerList = list.getListenerList();
    }
    // Walks the pairs from the end, so the most recently added listener hears first.
    // EventListenerList replaces its array on each add or remove, so removals during the loop do
    // not change the array being walked.
    for (int i = listenerList.length - 2; i >= 0; i -= 2) {
      if (listenerList[i] == TrackerEventListener.class) {
        final TrackerEventListener pl = (TrackerEventListener) listenerList[i + 1];
        pl.onEvent(event);
      }
    }
  }

  private void fireSnapshot() {
    synchronized (this) {
      pendingEvent.setCompleted(pendingCount());
      pendingEvent.setTotal(count);
      pendingEvent.setType(0);
      pendingEvent.setTags(null);
    }
    dispatch(pendingEvent);
  }

  private void fireDone() {
    synchronized (this) {
      pendingEvent.setCompleted(pendingCount());
      pendingEvent.setTotal(count);
      pendingEvent.setType(2);
      pendingEvent.setTags(null);
    }
    dispatch(pendingEvent);
  }

  private void fireNames(final String[] failures) {
    synchronized (this) {
      pendingEvent.setCompleted(pendingCount());
      pendingEvent.setTotal(count);
      pendingEvent.setType(1);
      pendingEvent.setTags(failures);
    }
    dispatch(pendingEvent);
  }

  private synchronized void removeAllListeners() {
    final Class cls = TrackerEventListener.class;
    final EventListener[] listeners = this.listeners.getListeners(cls);
    for (int i = 0; i < listeners.length; ++i) {
      this.listeners.remove(TrackerEventListener.class, (TrackerEventListener) listeners[i]);
    }
  }

  private void fireSnapshotAndDoneIfSynced() {
    fireSnapshot();
    if (isSynced()) fireDoneAndRemoveListeners();
  }

  private void fireDoneAndRemoveListeners() {
    fireDone();
    removeAllListeners();
  }

  private synchronized int pendingCount() {
    // Finished elements, e.g. count 5 with 2 left in the snapshot gives 3.
    return count - snapshot.size();
  }

  private synchronized boolean removeFromSnapshot(final Object element) {
    return snapshot.remove(element);
  }
}
