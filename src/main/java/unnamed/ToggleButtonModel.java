package unnamed;

import javax.swing.DefaultButtonModel;

/**
 * Button model whose selection can only be changed through setSelectedState.
 */
public final class ToggleButtonModel extends DefaultButtonModel {
  public final void setSelectedState(final boolean state) {
    super.setSelected(state);
  }

  /**
   * Left empty so that normal toggling cannot change the selection; only setSelectedState does.
   */
  public final void setSelected(final boolean state) {

  }
}
