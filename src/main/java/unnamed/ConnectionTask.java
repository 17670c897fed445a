/*
 * Runs one pass of activity reporters for an owner element. start registers the context listener
 * on each reporter, resets and starts the progress tracker, and binds the reporters to a new
 * tracker task. finish reverses this: it removes the listeners, clears tracker failures and
 * detaches the binding, then removes the task from the owner's element. If the task is no longer
 * the element's current one when start ends, it finishes at once.
 */
package unnamed;

final class ConnectionTask {
  private final ElementHolder owner;
  private wmt.common.framework.ActivityReporter[] tasks;
  private final wmt.common.framework.Binding dispatcher = new wmt.common.framework.Binding(this);
  final wmt.common.framework.ProgressTracker taskQueue = new wmt.common.framework.ProgressTracker();
  private final wmt.common.framework.StateListener context;
  boolean finished = false;
  private boolean started = false;

  public ConnectionTask(ElementHolder owner, wmt.common.framework.StateListener context) {
    Preconditions.checkNotNull(owner, context);
    this.owner = owner;
    this.context = context;
  }

  public final void start(wmt.common.framework.ActivityReporter[] tasks, MutableStringSet listener) {
    this.tasks = tasks;
    started = true;
    for (int i = 0; i < tasks.length; i++) {
      tasks[i].addListener(context);
    }
    taskQueue.reset();
    taskQueue.addListener(new SubscriptionListener(this, listener));
    wmt.common.framework.TrackerEventListener taskHandler = taskQueue.newTask();
    taskQueue.start();
    dispatcher.attach(tasks, new wmt.common.framework.TrackerEventListener[]{taskHandler});
    // This check runs after attaching, so finish always has tasks set and a binding to detach.
    if (isBlocked()) finish();
  }

  public final void stop() {
    finish();
  }

  public final boolean isStarted() {
    return started;
  }

  public final boolean isFinished() {
    return finished;
  }

  final boolean isBlocked() {
    return !this.owner.element.isCurrent(this);
  }

  /**
   * This requires a prior start, because tasks is null until then.
   */
  final void finish() {
    for (int i = 0; i < tasks.length; i++) {
      tasks[i].removeListener(context);
    }
    taskQueue.clearFailures();
    dispatcher.detach();
    finished = true;
    this.owner.element.removeTask(this);
  }
}
