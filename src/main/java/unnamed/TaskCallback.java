/*
 * Holds its registry and reads the registry's sessionContext field on every change, so a context
 * replaced later receives the later changes.
 */
package unnamed;

import wmt.common.framework.Attributes2;
import wmt.common.framework.StateListener;

/**
 * Hands the state changes of a registry's tasks on to the registry's own listener.
 */
final class TaskCallback implements StateListener {
  private final TaskRegistry owner;

  TaskCallback(TaskRegistry owner) {
    this.owner = owner;
  }

  public final void onChange(Attributes2 attributes) {
    owner.sessionContext.onChange(attributes);
  }
}
