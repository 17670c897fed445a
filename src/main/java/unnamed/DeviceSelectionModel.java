package unnamed;

import java.util.Arrays;
import java.util.List;

import wmt.common.framework.BaseController;
import wmt.common.framework.Descriptor;
import wmt.common.framework.FrameworkException;
import wmt.common.framework.SectionKind;

public final class DeviceSelectionModel extends BaseController implements Listener2 {

  private TerminalType mode = TerminalType.SMALL;
  private BooleanOption status = ModelStates.DEFAULT;
  private boolean flag = false;
  private String modelName = "";
  /**
   * Models recognised by isUnknownModel; entries are upper case to match the upper-cased lookup.
   */
  private List knownModels = Arrays.asList(new String[] { "IDU 300 16/4X", "IDU 300 16X", "IDU 300 SP" });

  public DeviceSelectionModel(Descriptor descriptor) {
    super(descriptor);
  }

  public TerminalBinding getItems2() {
    return new TerminalBinding(mode, status);
  }

  public void setMode(TerminalType mode) {
    Preconditions.checkNotNull(mode);
    if (this.mode != mode) {
      this.mode = mode;
      notifyWith(false);
    }
  }

  /**
   * Unlike setMode, this changes state without notifying listeners.
   */
  public void setStatus(BooleanOption status) {
    Preconditions.checkNotNull(status);
    this.status = status;
  }

  public void setFlag(boolean value) {
    flag = value;
  }

  public boolean onOk() {
    return flag;
  }

  /**
   * The partner check of the circuits (CircuitChecker) reads the tributaries of unit C's slots 1
   * and 2: it runs while unit protection is available on the terminal type that holds them, the
   * indoor unit.
   */
  public boolean isCheckEnabled() {
    return flag && mode == TerminalType.MULTI;
  }

  /**
   * True for non-special modes, or for special modes while status is UNSET.
   */
  public boolean clearRegistrations() {
    return !mode.isSpecial() || status == BooleanOption.UNSET;
  }

  public boolean accepts(SectionKind section) {
    return status.accepts(section);
  }

  public boolean releaseDependants() {
    return !status.isAllowed();
  }

  public boolean isSpecialState() {
    return status == ModelStates.SPECIAL;
  }

  public void setModelName(String modelName) {
    this.modelName = modelName;
  }

  /**
   * Compares case-insensitively by upper-casing the name; the default empty name counts as
   * unknown.
   */
  public boolean isUnknownModel() {
    return !knownModels.contains(modelName.toUpperCase());
  }

  /**
   * Called once the terminal's type has been read; fails when it could not be.
   */
  public void activate() throws FrameworkException {
    ensureValid();
  }
}
