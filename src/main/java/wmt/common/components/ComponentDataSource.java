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
    // The model's states are the terminal's: secondary is the Rx online module (the status
    // editor), tertiary the Rx source (the name editor), primary the Tx online module.
    return this.owner.sensorModel.getSecondaryState();
  }

  public final ProtectionLockMode getNameEditor() {
    return this.owner.sensorModel.getTertiaryState();
  }

  public final ProtectionLockMode getMappingEditor() {
    return this.owner.sensorModel.getPrimaryState();
  }

  public final ProtectionLockMode getPortEditor() {
    // The port, enable and rate editors are the view's lock settings rather than the sensor
    // model's states: Rx online, Rx source and Tx online locks.
    return this.owner.view.getItems();
  }

  public final ProtectionLockMode getEnableEditor() {
    return this.owner.view.getTertiaryValue();
  }

  public final ProtectionLockMode getRateEditor() {
    return this.owner.view.getPrimaryValue();
  }
}
