/*
 * Swing panel that shows a port table from the PortListModel registered under auxPortKey, plus two
 * on/off switches for line-facing and radio-facing loopback on the selected port. The framework
 * asks createItems for the keys and hands the bound registry to onEvent, which stores the model
 * and subscribes. After that, handleEvent runs on each model change and syncs the table, its
 * selection and the switches. Switch toggles come back through onChange and are written into the
 * model. The enableGroup ties every control's enabled state to whether the model is active.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import wmt.common.components.PortListModel;
import wmt.common.framework.Attributes2;
import wmt.common.framework.ListenerRegistry;

/**
 * Configuration panel which represents AUX port diagnostic configuration
 */
public final class AuxPortPanel extends AbstractModelPanel implements ValueListener4 {

  /**
   * Null until onEvent binds it; handleEvent and onChange read it without a check, so they rely on
   * onEvent having run first.
   */
  private PortListModel auxPorts = null;

  // controls whose enabled state follows the model's active state
  private final ValidityGroup enableGroup = new ValidityGroup();
  private final AutoSizeTable auxPortTable = new AutoSizeTable(true);
  private final JScrollPane auxTableScroll = new JScrollPane();
  private final ColumnEditorRegistry columnSizer = new ColumnEditorRegistry();
  private final JLabel auxPortLabel = new JLabel();
  private final JLabel controlsLabel = new JLabel();
  private final JPanel loopbackPanel = new JPanel();
  private final JLabel lineLoopbackLabel = new JLabel();
  private final JLabel radioLoopbackLabel = new JLabel();
  private final OnOffPanel lineLoopbackBox = new OnOffPanel();
  private final OnOffPanel radioLoopbackBox = new OnOffPanel();

  private static final ModelIdentifier auxPortKey =
            new ModelIdentifier(ModelId.auxPortDiagnosticsViewModel, ServerType.PRIMARY);
  private static final ModelIdentifier auxPortKeys[] = new ModelIdentifier[] {
    auxPortKey,
  };

  private JPanel contentPanel;

  public AuxPortPanel() {

    enableGroup.add(auxPortTable);
    enableGroup.add(auxTableScroll);
    enableGroup.add(auxPortLabel);
    enableGroup.add(controlsLabel);
    enableGroup.add(lineLoopbackLabel);
    enableGroup.add(radioLoopbackLabel);
    enableGroup.add(lineLoopbackBox);
    enableGroup.add(radioLoopbackBox);
    // Everything starts disabled until the first model event reports the model active.
    enableGroup.setEnabled(false);

    auxPortTable.setPreferredScrollableViewportSize(new Dimension(100, 100));
    auxPortTable.getTableHeader().setReorderingAllowed(false);
    auxPortTable.setName("AuxPortTable");
    auxTableScroll.getViewport().add(auxPortTable);

    // set textual labels and mnemonics for each interactive UI component
    auxPortLabel.setText("Select an AUX port to view controls:");
    auxPortLabel.setDisplayedMnemonic('S');
    auxPortLabel.setLabelFor(auxPortTable);
    auxPortLabel.setName("AuxPortLineConfigLabel");

    lineLoopbackLabel.setText("Line Facing Loopback:");
    lineLoopbackLabel.setDisplayedMnemonic('l');
    lineLoopbackLabel.setLabelFor(lineLoopbackBox);
    lineLoopbackLabel.setFont(UiTheme.getUserTextFont());
    lineLoopbackBox.addStateListener(this);

    radioLoopbackLabel.setText("Radio Facing Loopback:");
    radioLoopbackLabel.setDisplayedMnemonic('r');
    radioLoopbackLabel.setLabelFor(radioLoopbackBox);
    radioLoopbackLabel.setFont(UiTheme.getUserTextFont());
    radioLoopbackBox.addStateListener(this);

    controlsLabel.setText("Controls for the selected port:");

    loopbackPanel.setLayout(new ColumnLayout());
    loopbackPanel.add(lineLoopbackLabel, new LayoutParams(0, 0, 1, 1, 0.0, 0.0
      ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
    loopbackPanel.add(lineLoopbackBox, new LayoutParams(1, 0, 1, 1, 0.0, 0.0
      ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
    loopbackPanel.add(radioLoopbackLabel, new LayoutParams(0, 1, 1, 1, 0.0, 0.0
      ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
    loopbackPanel.add(radioLoopbackBox, new LayoutParams(1, 1, 1, 1, 0.0, 0.0
      ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));

    // top-level sub-panel:
    JPanel controlPanel = new JPanel();
    controlPanel.setLayout(new ColumnLayout());
    // aux port label
    controlPanel.add(auxPortLabel, new LayoutParams(0, 0, 1, 1, 0.0, 0.0
      ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    // aux port table scroller
    controlPanel.add(auxTableScroll, new LayoutParams(0, 1, 1, 1, 1.0, 1.0
      ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(6, 0, 0, 0), 0, 0));
    controlPanel.add(controlsLabel, new LayoutParams(1, 0, 1, 1, 0.0, 0.0
      ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 18, 0, 0), 0, 0));
    // loopback panel
    controlPanel.add(loopbackPanel, new LayoutParams(1, 1, 1, 1, 0.0, 0.0
      ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(6, 18, 0, 0), 0, 0));

    // handleEvent toggles this wrapper, not controlPanel, according to whether all dependants of
    // the model are available.
    contentPanel = EnabledCardPanel.createPanel(controlPanel
      ,"There are no auxiliary ports on this product.");

    setLayout(new BorderLayout());
    add(contentPanel);
  }

  /**
   * The single key auxPortKey is the only model this panel asks to be bound.
   */
  protected final ModelIdentifier[] createItems() {
    return auxPortKeys;
  }

  public final void onEvent(BindingRegistry source) {
    // The cast assumes the registry maps auxPortKey to a PortListModel; any other type throws
    // ClassCastException.
    PortListModel auxPortModel = (PortListModel)source.findByModel(auxPortKey);
    ArgumentChecks.checkNotNull(auxPortModel);
    auxPorts = auxPortModel;

    addListener(source);
  }

  public final void onReset() {
    enableGroup.revalidate();
    super.onReset();
  }

  public final void handleEvent(ListenerRegistry source, Attributes2 attributes) {
    // The group's enabled state is set on every event, whatever its source, before the source is
    // checked.
    boolean enabled = auxPorts.isActive6();
    enableGroup.setEnabled(enabled);

    if (source == auxPorts) {
      if (auxPorts.isActive6()) {
        // When a dependant is missing, the wrapper is disabled and the table and switches are left
        // as they were.
        if (!auxPorts.hasAllDependantsAvailable()) {
          contentPanel.setEnabled(false);
          return;
        }
        contentPanel.setEnabled(true);

        // The table model, its editors and the column 0 sizing are replaced only when the model
        // hands out a different table model, so repeated events don't rebuild the columns; row
        // height is refit on every event regardless.
        if (auxPortTable.getModel() != auxPorts.getComboBoxModel()) {
          auxPortTable.setModel(auxPorts.getComboBoxModel());
          columnSizer.installEditors(auxPorts, auxPortTable);
          auxPortTable.fitRowHeight(0, true);
          auxPortTable.autoSizeColumn(0, 0, 0, true);
        }
        auxPortTable.fitRowHeight(0, true);

        // The table uses the model's own selection model object, so a row picked in the table is
        // the model's selection.
        if (auxPortTable.getSelectionModel() != auxPorts.getItems2()) {
          auxPortTable.setSelectionModel(auxPorts.getItems2());
        }
        // With zero rows both switches are disabled and keep their last shown state; with one or
        // more rows they show the model's values, ON meaning switched on and any other state off.
        boolean hasAuxPorts = auxPorts.getComboBoxModel().getRowCount() > 0;
        enableGroup.setComponentEnabled(lineLoopbackBox, hasAuxPorts);
        enableGroup.setComponentEnabled(radioLoopbackBox, hasAuxPorts);

        if (hasAuxPorts) {
          lineLoopbackBox.setOn( auxPorts.describe() ==
              DiagnosticControlState.ON);
          radioLoopbackBox.setOn( auxPorts.getSelectedEntry() ==
              DiagnosticControlState.ON);
        }
      }
    } else {
      // Any event from another source trips this assertion when assertions are enabled and is
      // otherwise ignored.
      assert(false) : "Unknown model";
    }
  }

  protected final void updateCursor(boolean b) {
    super.updateCursor(b);
    // Forwards the same flag to the enable group after the base class has handled it.
    enableGroup.setActive(b);
  }

  public final void onChange(ConfigChangeEvent arg0) {
    // loopback setting changed
    if (arg0.getSource() == lineLoopbackBox) {
      // The line switch writes through setSelectedDetail and the radio switch through
      // setSelectedEntry; events from other sources are ignored.
      auxPorts.setSelectedDetail(loopbackMode(lineLoopbackBox));
    } else if (arg0.getSource() == radioLoopbackBox) {
      auxPorts.setSelectedEntry(loopbackMode(radioLoopbackBox));
    }
  }

  /**
   * Maps the switch to ON when it is on and OFF otherwise; no other state is produced.
   */
  private static DiagnosticControlState loopbackMode(OnOffPanel box) {
    return (box.isOn() ? DiagnosticControlState.ON : DiagnosticControlState.OFF);
  }

}
