/*
 * Controller holding one boolean that starts false, is set by setEnabled and is reported by reset.
 */
package unnamed;

import wmt.common.framework.BaseController;
import wmt.common.framework.Descriptor;

public final class ToggleState extends BaseController {
  private boolean enabled4;

  public ToggleState(Descriptor descriptor) {
    super(descriptor);

    this.enabled4 = false;
  }

  public final boolean reset() {
    return this.enabled4;
  }

  public final void setEnabled(boolean a) {
    this.enabled4 = a;
  }
}
