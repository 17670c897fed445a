package unnamed;

import javax.swing.JPanel;

import wmt.common.framework.Severity;

/**
 * Port layout selector above an inputs table and an outputs table, each showing and refreshing as
 * its model changes.
 */
public final class AlarmIoPanel implements View2 {
  private final BasePanel panel = new BasePanel();

  public AlarmIoPanel(ComponentCache context, ConfigNode channelSpec) {
    AlarmIoModel model = new AlarmIoModel(context, channelSpec);
    final LabeledComboField field = new LabeledComboField(Messages.getText("PORT_LAYOUT"), model.getLayoutOptions(), model.getPortLayout());

    final FontAwareTableColumn relayInput = new FontAwareTableColumn(Messages.getText("ALARM_IO_RELAY_INPUT"), AlarmIoKeys.relayInput, false);
    relayInput.setWidth(80, false);
    // Input names allow 32 characters, output names only 20.
    final FontAwareTableColumn name = new FontAwareTableColumn(Messages.getText("ALARM_IO_NAME"), MibObjectRegistry.alarmIoName, true, 32);
    name.setWidth(100, true);
    // Only these four severity levels can be chosen for an input.
    final ChoiceColumn severity = new ChoiceColumn(Messages.getText("ALARM_IO_SEVERITY"), MibObjectRegistry.alarmIoSeverity, new Object[] {
      Severity.level4, Severity.level5, Severity.level6, Severity.level7 
    });
    severity.setWidth(0, false);
    final TablePanel2 inputs = new TablePanel2("Inputs", model.getInputs());
    inputs.addColumn(relayInput);
    inputs.addColumn(name);
    inputs.addChoiceColumn(severity);
    // Inputs pick a polarity, outputs an energized state, but both use the same active-condition
    // key and column title.
    inputs.addChoiceColumn(createActiveConditionColumn(new Object[] {
      AlarmIoPolarity.normal, AlarmIoPolarity.inverted
    }));
    inputs.addColumn(createCurrentConditionItem());
    
    final FontAwareTableColumn relayOutput = new FontAwareTableColumn(Messages.getText("ALARM_IO_RELAY_OUTPUT"), AlarmIoKeys.relayOutput, false);
    relayOutput.setWidth(80, false);
    final FontAwareTableColumn name2 = new FontAwareTableColumn(Messages.getText("ALARM_IO_NAME"), MibObjectRegistry.alarmIoName, true, 20);
    name2.setWidth(100, true);
    final TablePanel2 outputs = new TablePanel2("Outputs", model.getOutputs());
    outputs.addColumn(relayOutput);
    outputs.addColumn(name2);
    outputs.addChoiceColumn(createActiveConditionColumn(new Object[] {
      AlarmState.energized, AlarmState.deenergized
    }));
    outputs.addColumn(createCurrentConditionItem());
    
    // Changing the port layout refreshes both tables together.
    new ComponentBinder().bind(model.getPortLayout(), panel, new DualRefreshTask(this, inputs, outputs));
    new ComponentBinder().bind(model.getInputs(), panel, new VisibilityUpdater4(this, model, inputs));
    new ComponentBinder().bind(model.getOutputs(), panel, new VisibilityUpdater2(this, model, outputs));
    
    panel.setLayout(new GridBagLayoutManager());
    panel.add(field.getView(), new GridBagHelper(0, 0).padding(12, 12, 0, 12).build());
    panel.add(inputs.getComponent(), new GridBagHelper(0, 1).padding(12, 12, 12, 12).fillHorizontal().growHorizontally().build());
    panel.add(outputs.getComponent(), new GridBagHelper(0, 2).padding(12, 12, 12, 12).fillHorizontal().growHorizontally().build());
    // The filler takes the leftover space so the tables stay at the top.
    panel.add(new FillerPanel(), new GridBagHelper(0, 3).fillBoth().build());
  }
  
  private static FontAwareTableColumn createCurrentConditionItem() {
    final FontAwareTableColumn currentCondition = new FontAwareTableColumn(Messages.getText("ALARM_IO_CURRENT_CONDITION"), MibObjectRegistry.alarmIoCurrentCondition, false);
    currentCondition.setWidth(120, false);
    currentCondition.setForeground(Colors.getConditionColor());
    return currentCondition;
  }
  
  private static ChoiceColumn createActiveConditionColumn(Object[] values) {
    final ChoiceColumn activeCondition = new ChoiceColumn(Messages.getText("ALARM_IO_ACTIVE_CONDITION"), MibObjectRegistry.alarmIoActiveCondition, values);
    activeCondition.setWidth(120, false);
    return activeCondition;
  }
  
  public final JPanel getPanel() {
    return panel;
  }
}
