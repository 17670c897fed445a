/*
 * Builds the editors for one capability row: an integer id field, a string value field and an
 * integer type field. All three are bound to the same index holder and passed true. They are
 * registered on one Dispatcher, which is created with the state change sink and kept as the row's
 * panel. The getters read the id and value fields at call time, so they reflect whatever is
 * currently entered.
 */
package unnamed;

/**
 * Panel provider implementation that creates the capability id, value and
 * type fields for a capability row and returns them within a single panel.
 */
final class CapabilityRecord implements PanelProvider {
  public CapabilityRecord(final DottedNumber indexHolder,
                          final StateChangeListener sink) {
    final Dispatcher tabs = new Dispatcher(sink);
    idField = new RangedIntParameter("Capability Id", MibObjectRegistry.genericCapId,
                                 indexHolder, true);
    valueField = new StringSetting("Capability Value",
                                    MibObjectRegistry.genericCapValue, indexHolder,
                                    true);
    typeField = new RangedIntParameter("Capability type",
                                   MibObjectRegistry.genericCapObjType, indexHolder,
                                   true);

    tabs.register(idField);
    tabs.register(valueField);
    tabs.register(typeField);

    container = tabs;
  }

  /**
   * Returns the dispatcher built in the constructor, so every call yields the same panel instance.
   */
  public final Dispatcher createPanel() {
    return container;
  }

  public final int getCapabilityId() {
    return idField.getCurrentInt();
  }

  public final String getCapabilityValue() {
    return valueField.getCurrentString();
  }

  private final Dispatcher container;
  private RangedIntParameter idField;
  private RangedIntParameter typeField;
  private StringSetting valueField;

}
