/*
 * Combines the progress of tasks made by newTask into a single count and sends a shared
 * ProgressEvent to TrackerEventListeners. The total comes either from setTotal or, once every task
 * reports isConnected, from the sum of the task totals. Each update sets completed to the sum of
 * the task versions and fires type 0, then fires 2, or 3 with the failure tags, when completed
 * reaches total. fail fires 1, cancel 4 and abort 5. Terminal events remove all listeners, so they
 * must be added again for the next run.
 */
package wmt.common.framework;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import javax.swing.event.EventListenerList;

public final class ProgressTracker {
  public ProgressTracker() {
    total_set = false;
    failed = false;
    reset();
  }

  /**
   * Clears the counts, the flags and the failure tags and removes every listener. It keeps the
   * task list, so existing tasks stay counted.
   */
  public final void reset() {
    clearFailures();
    synchronized (this) {
      total = 0;
      completed = 0;
      total_set = false;
      failed = false;
      failures.clear();
    }
    removeListeners();
  }

  public final void setTotal(final int total) {
    synchronized (this) {
      // Negative totals are ignored and leave total_set unchanged.
      if (total >= 0) {
        this.total = total;
        total_set = true;
      }
    }
  }

  public final void start() {
    Iterator iterator;
    synchronized (this) {
      // Without an explicit total, ok stays false and no start event fires. update then waits for
      // every task to be connected before it starts.
      if (total_set) {
        ok = true;
        begin();
      } else {
        ok = false;
      }
      iterator = tasks.iterator();
    }
    while (true) {
      ClientStateListener task;
      synchronized (this) {
        if (!iterator.hasNext()) {
          return;
        }
        task = (ClientStateListener) iterator.next();
      }
      task.reset();
    }
  }

  public final synchronized void clearFailures() {
    Iterator iterator;
    synchronized (this) {
      iterator = tasks.iterator();
    }
    do
      synchronized (this) {
        if (!iterator.hasNext()) {
          break;
        }
        iterator.next();
      }
    while (true);
  }

  public final TrackerEventListener newTask() {
    ClientStateListener task;
    synchronized (this) {
      task = new ClientStateListener(this);
      tasks.add(task);
    }
    return task;
  }

  public final void addListener(final TrackerEventListener listener) {
    synchronized (this) {
      // Removing first keeps a listener from being registered twice.
      listeners.remove(TrackerEventListener.class, listener);
      listeners.add(TrackerEventListener.class, listener);
    }
  }

  final void fire(final int type, final String tags[]) {
    synchronized (this) {
      event.setCompleted(completed);
      event.setTotal(total);
      event.setType(type);
      event.setTags(tags);
      // The same event object is changed and reused for every fire, so listeners must copy any
      // values they want to keep after the call.
      ProgressEvent currentEvent = event;
      synchronized (this) {
        Object listenerList[] = listeners.getListenerList();
        // The list stores class and listener in pairs, so stepping down by 2 from the end calls
        // listeners in reverse order of adding. This runs while the tracker's lock is held.
        for (int i = listenerList.length - 2; i >= 0; i -= 2) {
          if (listenerList[i] == TrackerEventListener.class) {
            ((TrackerEventListener) listenerList[i + 1])
                    .onEvent(currentEvent);
          }
        }
      }
    }
  }

  private void finish(final int count) {
    synchronized (this) {
      completed = count;
      // Clamps the count, so with a total of 40, a sum of 45 becomes 40 and counts as done.
      if (completed > total) {
        completed = total;
      }
    }
    fire(0, null);
    boolean done;
    boolean hasFailures;
    synchronized (this) {
      done = completed == total;
      hasFailures = failed;
    }
    if (done) {
      if (!hasFailures) {
        fire(2, null);
      } else {
        String failureTags[];
        synchronized (this) {
          failureTags = (String[]) failures.toArray(new String[failures.size()]);
        }
        fire(3, failureTags);
      }
      clearFailures();
      removeListeners();
    }
  }

  final void removeListeners() {
    synchronized (this) {
      TrackerEventListener registered[] = listeners
              .getListeners(TrackerEventListener.class);
      for (int i = 0; i < registered.length; i++) {
        listeners.remove(TrackerEventListener.class, registered[i]);
      }
    }
  }

  private void begin() {
    synchronized (this) {
      ok = true;
    }
    fire(0, null);
  }

  /**
   * Example with no explicit total: two connected tasks with totals 10 and 30 and versions 5 and
   * 15 set total to 40, fire the start event, and record 20 completed. Once the versions reach 10
   * and 30, completed equals 40 and type 2 fires, or type 3 if fail was called.
   */
  final synchronized void update() {
    int completedSum;
    int totalSum;
    boolean allReady;
    Iterator iterator;
    boolean totalKnown;
    boolean started;
    synchronized (this) {
      completedSum = 0;
      totalSum = 0;
      allReady = true;
      iterator = tasks.iterator();
      totalKnown = total_set;
      started = ok;
    }
    while (true) {
      ClientStateListener task;
      synchronized (this) {
        if (!iterator.hasNext()) {
          break;
        }
        task = (ClientStateListener) iterator.next();
      }
      // Without an explicit total, a single unconnected task stops the sum. Nothing fires until
      // every task is connected.
      if (!totalKnown && !task.isConnected()) {
        allReady = false;
        break;
      }
      completedSum += task.getVersion();
      totalSum += task.getTotal();
    }
    if (started) {
      finish(completedSum);
      return;
    }
    if (allReady) {
      synchronized (this) {
        total = totalSum;
      }
      begin();
      finish(completedSum);
    }
  }

  /**
   * tags must not be null, because Arrays.asList throws on a null array. Every tag is kept for the
   * type 3 completion event.
   */
  final synchronized void fail(final String tags[]) {
    synchronized (this) {
      failed = true;
      failures.addAll(Arrays.asList(tags));
    }
    fire(1, tags);
  }

  final void cancel() {
    fire(4, null);
    clearFailures();
    removeListeners();
  }

  final void abort(final String tags[]) {
    fire(5, tags);
    clearFailures();
    removeListeners();
  }

  private final EventListenerList listeners = new EventListenerList();
  private final ProgressEvent event = new ProgressEvent(this);
  private final ArrayList tasks = new ArrayList();
  private int total;
  private int completed;
  private boolean total_set;
  private final ArrayList failures = new ArrayList();
  private boolean ok;
  private boolean failed;
}
