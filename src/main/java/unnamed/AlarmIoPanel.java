/*
 * Builds the alarm relay panel: a port-layout combo field on top, then an inputs table, an outputs
 * table and a filler row that takes the spare space. AlarmIoModel supplies the settings store, the
 * state view and the separate input and output state sources. Three ComponentBinder bindings tie
 * these sources to the panel: the state view refreshes both tables through DualRefreshTask, and
 * each table's own state drives its visibility updater. getPanel returns the single BasePanel
 * filled in the constructor.
 */
package unnamed;

import javax.swing.JPanel;

import wmt.common.framework.AlarmSeverity;

public final class AlarmIoPanel implements Panel {
  private final BasePanel panel = new BasePanel();

  public AlarmIoPanel(ComponentCache context, ConfigNode channelSpec) {
    AlarmIoModel model = new AlarmIoModel(context, channelSpec);
    final LabeledComboField field = new LabeledComboField(Messages.getText("PORT_LAYOUT"), model.getSettingsStore(), model.getStateView());

    final FontAwareTableColumn relayInput = new FontAwareTableColumn(Messages.getText("ALARM_IO_RELAY_INPUT"), AlarmIoGroup.relayInput, false);
    relayInput.setWidth(80, false);
    // The input name column passes 32 as its last argument, while the output name column on the
    // matching line below passes 20; both use the same header, object and width.
    final FontAwareTableColumn name = new FontAwareTableColumn(Messages.getText("ALARM_IO_NAME"), MibObjectRegistry.eventName, true, 32);
    name.setWidth(100, true);
    final ChoiceColumn severity = new ChoiceColumn(Messages.getText("ALARM_IO_SEVERITY"), MibObjectRegistry.eventSeverityConfigured, new Object[] {
      AlarmSeverity.CRITICAL, AlarmSeverity.MAJOR, AlarmSeverity.MINOR, AlarmSeverity.WARNING 
    });
    severity.setWidth(0, false);
    final DataTablePanel inputs = new DataTablePanel("Inputs", model.getInputState());
    inputs.addColumn(relayInput);
    inputs.addColumn(name);
    inputs.addColumn(severity);
    // Both tables share one active-condition helper and differ only in the choices offered:
    // polarity high or low for inputs, energized or de-energized for outputs.
    inputs.addColumn(createActiveConditionColumn(new Object[] {
      AlarmIoPolarity.high, AlarmIoPolarity.low
    }));
    inputs.addColumn(createCurrentConditionItem());
    
    final FontAwareTableColumn relayOutput = new FontAwareTableColumn(Messages.getText("ALARM_IO_RELAY_OUTPUT"), AlarmIoGroup.relayOutput, false);
    relayOutput.setWidth(80, false);
    final FontAwareTableColumn name2 = new FontAwareTableColumn(Messages.getText("ALARM_IO_NAME"), MibObjectRegistry.eventName, true, 20);
    name2.setWidth(100, true);
    final DataTablePanel outputs = new DataTablePanel("Outputs", model.getOutputState());
    outputs.addColumn(relayOutput);
    outputs.addColumn(name2);
    outputs.addColumn(createActiveConditionColumn(new Object[] {
      AlarmState.ENERGIZED, AlarmState.DE_ENERGIZED
    }));
    outputs.addColumn(createCurrentConditionItem());
    
    // A fresh ComponentBinder is created for each binding, and all three attach to the same outer
    // panel.
    new ComponentBinder().bind(model.getStateView(), panel, new DualRefreshTask(this, inputs, outputs));
    new ComponentBinder().bind(model.getInputState(), panel, new AlarmInputsVisibilityUpdater(this, model, inputs));
    new ComponentBinder().bind(model.getOutputState(), panel, new AlarmOutputsVisibilityUpdater(this, model, outputs));
    
    panel.setLayout(new GridBagLayoutManager());
    // Grid rows 0 to 3 stack the controls top to bottom; only row 3's filler fills both ways, so
    // the tables stay against the top while the combo row keeps its natural size.
    panel.add(field.getPanel(), new GridBagHelper(0, 0).padding(12, 12, 0, 12).build());
    panel.add(inputs.getComponent(), new GridBagHelper(0, 1).padding(12, 12, 12, 12).fillHorizontal().growHorizontally().build());
    panel.add(outputs.getComponent(), new GridBagHelper(0, 2).padding(12, 12, 12, 12).fillHorizontal().growHorizontally().build());
    panel.add(new FillerPanel(), new GridBagHelper(0, 3).fillBoth().build());
  }
  
  /**
   * Called once per table, so each table gets its own column instance: 120 wide and painted in the
   * theme colour LiveDataValues.
   */
  private static FontAwareTableColumn createCurrentConditionItem() {
    final FontAwareTableColumn currentCondition = new FontAwareTableColumn(Messages.getText("ALARM_IO_CURRENT_CONDITION"), MibObjectRegistry.alarmIoCurrentCondition, false);
    currentCondition.setWidth(120, false);
    currentCondition.setForeground(UiTheme.getColor("LiveDataValues"));
    return currentCondition;
  }
  
  /**
   * The caller supplies the choices, so one header, MIB object and 120 width serve both the
   * polarity and the relay-state columns.
   */
  private static ChoiceColumn createActiveConditionColumn(Object[] values) {
    final ChoiceColumn activeCondition = new ChoiceColumn(Messages.getText("ALARM_IO_ACTIVE_CONDITION"), MibObjectRegistry.alarmIoActiveCondition, values);
    activeCondition.setWidth(120, false);
    return activeCondition;
  }
  
  public final JPanel getPanel() {
    return panel;
  }
}
