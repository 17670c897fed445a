package wmt.common.components;

import unnamed.ProtectionLockMode;

import wmt.common.framework.TerminalModule;

/**
 * Supplies the column editors of a {@link SensorPanel}.
 */
final class ComponentDataSource implements ColumnEditors {
  private SensorPanel owner;

  /**
   * @param owner {@link SensorPanel} whose values are supplied.
   */
  ComponentDataSource(SensorPanel owner) {
    this.owner = owner;
  }

  public final TerminalModule getFormatter() {
    return this.owner.selectionOwner;
  }

  public final ProtectionLockMode getStatusEditor() {
    // The model's secondary channels serve as the status editor, its primary channels as the name
    // editor.
    return this.owner.sensorModel.getSecondaryChannels();
  }

  public final ProtectionLockMode getNameEditor() {
    return this.owner.sensorModel.getPrimaryChannels();
  }

  public final ProtectionLockMode getMappingEditor() {
    return this.owner.sensorModel.getCurves();
  }

  public final ProtectionLockMode getPortEditor() {
    // The port, enable and rate editors come from the owner's view rather than its sensor model.
    return this.owner.view.collectInputs();
  }

  public final ProtectionLockMode getEnableEditor() {
    return this.owner.view.getSecondaryChannels();
  }

  public final ProtectionLockMode getRateEditor() {
    return this.owner.view.getPrimaryChannels();
  }
}
