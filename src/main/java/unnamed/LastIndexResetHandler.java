/*
 * Holds its owning component and, on each handle call, reaches that component's parameter field
 * directly; the dialog argument is never read.
 */
package unnamed;

import wmt.common.framework.ComponentErrorHandler;
import wmt.common.framework.Named;

/**
 * Resets the owner's target to 0 whenever a dialog reports; always active.
 */
final class LastIndexResetHandler implements ComponentErrorHandler {
  private LastIndexComponent owner;

  LastIndexResetHandler(LastIndexComponent owner2) {
    owner = owner2;
  }

  public final void handle(Named dialog) {
    owner.parameter.reset(0);
  }

  public final boolean isActive() {
    return true;
  }
}
