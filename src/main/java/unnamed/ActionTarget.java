/*
 * Holds a task plus a listener built from this target for callers to register; performAction runs
 * the task directly on the calling thread.
 */
package unnamed;

import java.awt.event.ActionListener;

/**
 * The target of a control's actions: every action that reaches it runs its task.
 */
final class ActionTarget {
    private final Runnable task;
    final ActionListener listener;

    ActionTarget(Runnable task) {
        this.task = task;
        this.listener = new ActionTargetListener(this);
    }

    static void performAction(ActionTarget target) {
        target.task.run();
    }
}
