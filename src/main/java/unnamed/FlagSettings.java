/*
 * Holds one on/off flag for a controller and marks the controller changed only when a call to
 * setEnabled actually flips the value.
 */
package unnamed;

import wmt.common.framework.BaseController;
import wmt.common.framework.Descriptor;

public final class FlagSettings extends BaseController implements FrameworkListener, ModelListener, MtuControl {
  private boolean enabled = false;

  public FlagSettings(Descriptor cd){super(cd);}

  public final boolean isEnabled2() {
    return enabled;
  }

  public final void setEnabled(boolean value){
    if ((this.enabled != value)) {
      this.enabled = value;
      setChanged(true);
    }
  }
}
