/*
 * Tracks connection tasks started by execute: the newest is current, and every started task stays
 * in a set until removeTask drops it. createTask records the new task under the registry's lock
 * before it starts. execute and cancel copy the set under that lock, then stop finished tasks
 * outside it. cancel clears the current task first, so isCurrent is false for every task until the
 * next execute.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.StateListener;

final class TaskRegistry {
  /**
   * One handler, built around this registry, is shared by every task created here.
   */
  private final ElementHolder callbackHandler = new ElementHolder(this);
  final StateListener sessionContext;

  // all tasks started, be they running or not.
  private final Set activeTasks = new HashSet();
  private ConnectionTask currentTask;

  public TaskRegistry(StateListener sessionContext2) {
    Checks.notNull(sessionContext2);

    sessionContext = sessionContext2;
  }

  public final void execute(ActivityReporter[] request, MutableStringSet progressBar) {
    final ConnectionTask task = createTask();

    // stop any previously started task that has finished
    Set tasks;
    synchronized (this) {
      tasks = new HashSet(activeTasks);
    }
    Iterator iterator = tasks.iterator();
    while (iterator.hasNext()) {
      ConnectionTask t = (ConnectionTask) iterator.next();
      // In execute, the current task is the one just created and not yet started, so it is
      // skipped.
      if (isCurrent(t)) {
        continue;
      }
      if (t.isFinished()) {
        t.stop();
      }
    }

    task.start(request, progressBar);
  }

  public final void cancel() {
    final Set tasks;
    synchronized (this) {
      tasks = new HashSet(activeTasks);
      currentTask = null;
    }
    Iterator tasksIterator = tasks.iterator();
    while (tasksIterator.hasNext()) {
      ConnectionTask task = (ConnectionTask) tasksIterator.next();
      if (task.isFinished()) {
        task.stop();
      }
    }
  }

  private ConnectionTask createTask() {
    final TaskCallback callback = new TaskCallback(this);
    final ConnectionTask task = new ConnectionTask(callbackHandler, callback);

    synchronized (this) {
      currentTask = task;
      activeTasks.add(task);
    }

    return task;
  }

  public final boolean isCurrent(ConnectionTask task) {
    synchronized (this) {
      return task == currentTask;
    }
  }

  public final void removeTask(ConnectionTask task) {
    // Checked only when assertions are enabled; removal itself does not depend on it.
    assert task.isStarted();
    synchronized (this) {
      activeTasks.remove(task);
    }
  }

}
