/*
 * Declares three model keys, each tied to a server type, and builds a device group panel from the
 * objects the registry holds for them. createView looks up each key and casts the result to the
 * type it expects. It then combines the session's layout, a status node built from the logical
 * component info, and the ethernet history.
 */
package unnamed;

import wmt.common.framework.Element2;

final class ColumnMapper implements PanelFactory {
  private final ModelIdentifier terminalId;
  private final ModelIdentifier logicalId;
  private final ModelIdentifier ethernetId;

  ColumnMapper() {
    terminalId = new ModelIdentifier(ModelId.terminal, ServerType.TERMINAL);
    logicalId = new ModelIdentifier(ModelId.logicalComponentInfoModel, ServerType.LOCAL_ONLY);
    ethernetId = new ModelIdentifier(ModelId.ethernetHistoryModel, ServerType.PRIMARY);
  }

  public final ModelIdentifier[] getKeys() {
    return new ModelIdentifier[]{this.terminalId, this.logicalId, this.ethernetId};
  }

  public final ViewController createView(BindingRegistry registry) {
    SessionPanel session = (SessionPanel)registry.findByModel(this.terminalId);
    Element2 element = (Element2)registry.findByModel(this.logicalId);
    DualSourcePanel history = (DualSourcePanel)registry.findByModel(this.ethernetId);
    return new DeviceGroupPanel(session.getPanelLayout(), StatusNodeFactory.createStatusNode(element), history);
  }
}
