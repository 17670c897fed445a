package unnamed;

import wmt.common.framework.DialogListener;
import wmt.common.framework.Named;

/**
 * Resets the owner's target to 0 whenever a dialog reports; always active.
 */
final class ClickHandler implements DialogListener {
  private CommandOwner owner;

  ClickHandler(CommandOwner owner2) {
    owner = owner2;
  }

  public final void handle(Named dialog) {
    owner.target.reset(0);
  }

  public final boolean isActive() {
    return true;
  }
}
