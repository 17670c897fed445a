/*
 * Panel for a terminal's TDM tributary circuits and Ethernet ports. It holds a standard combo
 * offering ANSI and ETSI or only ETSI, a tributary count spinner, a tributary table, an Ethernet
 * port table and a link capacity bar. createItems names the six models it needs, and onEvent
 * fetches them from the binding registry and registers for their events. handleEvent rebuilds the
 * tables and spinner on circuit view events and refreshes capacity or the standard for the others.
 * onActivate refills the combo only when the channel array changes.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.table.TableModel;

public final class TributaryPanel2 extends AbstractModelPanel {
  /**
   * Shared descriptors giving the type and header text of the three tributary table columns.
   */
  private static final TypeDescriptor NAME_COLUMN = new TypeDescriptor(String.class, "Name", 0);
  private static final TypeDescriptor TRIBUTARY_PORT_COLUMN = new TypeDescriptor(wmt.common.framework.KeyedLabel.class,
                                                                                 "Tributary Port",
                                                                                 2);
  private static final TypeDescriptor RADIO_PORT_COLUMN = new TypeDescriptor(wmt.common.framework.KeyedLabel.class,
                                                                             "Radio Port",
                                                                             5);

    /**
     * These models stay null until onEvent runs, and onActivate, handleEvent and updateCapacity
     * dereference them, so they depend on onEvent coming first.
     */
    private wmt.common.components.ConnectableComponentsPanel circuitsSource = null;
    ModeComponent circuitTypeSource = null;
    private wmt.common.components.ValueRange capacitySource = null;
    GridModel tributaryStore;

  private final MnemonicAllocator layoutGrid   = new MnemonicAllocator();
  private final ValidityGroup     panelGroup   = new ValidityGroup();
  private final AutoSizeTable tributaryTable = new AutoSizeTable();
  private final AutoSizeTable ethernetTable = new AutoSizeTable();
  final      EditableComboBox standardCombo  = new EditableComboBox();
  private final FormattedSpinner tributaryCountSpinner = new FormattedSpinner();

  /**
   * Keys for the models listed in createItems; tributaryStoreKey and radioStoreKey carry the same
   * model id and server type.
   */
  private final ModelIdentifier circuitsKey              = new ModelIdentifier(ModelId.circuitModel, ServerType.TERMINAL);
  private final ModelIdentifier tributaryStoreKey = new ModelIdentifier(ModelId.synhronizedCircuitModel,
                                                                        ServerType.TERMINAL);
  private final ModelIdentifier circuitsSourceKey      = new ModelIdentifier(ModelId.circuitViewModel,
                                                                                ServerType.TERMINAL);
  private final ModelIdentifier circuitTypeKey         = new ModelIdentifier(ModelId.circuitTypeModel,
                                                                                ServerType.TERMINAL);
  private final ModelIdentifier radioStoreKey = new ModelIdentifier(ModelId.synhronizedCircuitModel,
                                                                        ServerType.TERMINAL);
  private final ModelIdentifier capacityKey  = new ModelIdentifier(ModelId.circuitCapacityModel,
                                                                    ServerType.TERMINAL);

  /**
   * Holds the channel array from the last refill so that an unchanged array skips the refill.
   * Because it starts as null, the first activation refills unless getChannels itself returns
   * null.
   */
  private EthernetSpeed2[] lastStandards = null;
  private ValueListener4 standardListener;
  private PortNumberModel tributarySpinnerModel    = new PortNumberModel(this);

  private wmt.common.components.PortTreeModel tributaryRowsModel;
  private wmt.common.framework.Connection2           circuitsInfo;
  private wmt.common.framework.Connection2 portsInfo;
    private PortTableModel ethernetModel;
  private CircuitModel ethernetStore;
  private GridModel radioStore;

  private       JLabel           tributaryCountLabel = new JLabel("Number of Tributaries:");
  private final JProgressBar     capacityBar         = new JProgressBar();
  private final JLabel           capacityLabel       = new JLabel();
  /**
   * Decides whether the combo offers ANSI besides ETSI, and it is also passed to the Ethernet port
   * table model.
   */
  private       boolean          ansiMode;

    public TributaryPanel2(boolean ansiMode) {
      JPanel     panel;
      JPanel     panel1;
        JLabel   notice;
        this.ansiMode = ansiMode;

      standardListener = new StandardSelectionListener(this);

      panel = new JPanel(new GridBagLayoutManager());
      panel.setBorder(BorderFactory.createTitledBorder("TDM Tributaries"));

      JLabel standardLabel                = new JLabel("Standard:");

      // The tributary group places the count label and spinner on row 0, with the table spanning
      // both columns on row 1.
      panel.add(tributaryCountLabel,        GridBagHelper.at(0, 0, new Insets(6, 6, 6, 6)));
      panel.add(tributaryCountSpinner,      GridBagHelper.at(1, 0, new Insets(6, 0, 6, 6)));

      JScrollPane tributaryPane          = new JScrollPane(tributaryTable);

        panel.add(tributaryPane,             new GridBagHelper(0, 1).span(2, 1).fillBoth().insets(6, 6, 6, 6).build());

      // Whole-number steps. The 50-pixel width is set as both preferred and minimum, so the layout
      // cannot squeeze the spinner below it.
      tributaryCountSpinner.setResolutionScaled(DecimalFactory.fromInt(1), 0);
      tributaryCountSpinner.setPreferredSize(new Dimension(50, tributaryCountSpinner.getPreferredSize().height));
      tributaryCountSpinner.setMinimumSize(new Dimension(50, tributaryCountSpinner.getPreferredSize().height));

      tributaryTable.setDefaultEditor(String.class, new TextCellEditor(32));

      capacityLabel.setText("Link Capacity In Use:");
      // The label and bar start hidden, and updateCapacity shows them according to
      // circuitsSource.supportsType().
      capacityLabel.setVisible(false);
      capacityBar.setMinimum(0);
      capacityBar.setStringPainted(true);
      capacityBar.setString("- / -");
      capacityBar.setName("circuitCapacityUsageBar");
      capacityBar.setVisible(false);

      panel1 = new JPanel(new GridBagLayoutManager());
      panel1.setBorder(BorderFactory.createTitledBorder("Ethernet"));

      JScrollPane radioPane = new JScrollPane(ethernetTable);
      LayoutParams ethernetTableParams = new LayoutParams(0, 0, 1, 1, 1.0d, 1.0d,
                                                          18,
                                                          1, new Insets(6, 6, 6,
                                                                        6),
                                                          0, 0);
      panel1.add(radioPane, ethernetTableParams);

      // Every control joins panelGroup, which starts disabled; handleEvent enables it to match the
      // circuit view model's active state.
      panelGroup.add(panel);
      panelGroup.add(panel1);
      panelGroup.add(tributaryPane);

      panelGroup.add(standardLabel);
      panelGroup.add(standardCombo);
      panelGroup.add(tributaryCountSpinner);
      panelGroup.add(tributaryCountLabel);
      panelGroup.add(ethernetTable);
      panelGroup.add(tributaryTable);
      panelGroup.add(capacityBar);
      panelGroup.add(capacityLabel);
      panelGroup.add(radioPane);
      panelGroup.setEnabled(false);

      tributaryTable.setRowHeight(30);

      standardLabel.setLabelFor(standardCombo);

      // Targets the spinner editor's first child so the label's mnemonic focuses the text field;
      // handleEvent targets it again after swapping the spinner model.
      tributaryCountLabel.setLabelFor(tributaryCountSpinner.getEditor().getComponent(0));

      layoutGrid.assignLabelMnemonic(tributaryCountLabel, KeyEvent.VK_N);
      layoutGrid.assignLabelMnemonic(standardLabel, KeyEvent.VK_S);

        notice      = new JLabel("circuits are non-editable for this terminal.");
        notice.setIcon(Icons.information24Icon.loadIcon(this, false));
        notice.setFont(UiTheme.getUserTextFont());

      setLayout(new GridBagLayoutManager());

      setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

        panel1.setMinimumSize(new Dimension(100, 130));

      // The top row holds the standard label, the combo, the capacity label and the bar. The
      // Ethernet group spans all four columns on row 1, and the tributary group on row 2 fills
      // both directions.
      add(standardLabel,   new GridBagHelper(0, 0).insets(6, 6, 6, 6).alignLeft().build());
      add(standardCombo,   new GridBagHelper(1, 0).insets(6, 0, 6, 6).build());
      add(capacityLabel,   new GridBagHelper(2, 0).insets(6, 6, 6, 6).alignLeft().build());
      add(capacityBar,     new GridBagHelper(3, 0).insets(6, 6, 6, 6).fillHorizontal().build());
        add(panel1,          new GridBagHelper(0, 1).span(4, 1).insets(0, 0, 0, 0).fillHorizontal().build());
      add(panel,           new GridBagHelper(0, 2).span(4, 1).fillBoth().build());

      layoutGrid.reset();
    }

  protected final ModelIdentifier[] createItems() {
      // The six models this panel needs, each fetched by key in onEvent.
      return new ModelIdentifier[]{ circuitsSourceKey, circuitTypeKey, circuitsKey, tributaryStoreKey, radioStoreKey, capacityKey };
    }

  public final void onEvent(BindingRegistry source) {
        circuitsSource = (wmt.common.components.ConnectableComponentsPanel) source.findByModel(circuitsSourceKey);
        ethernetStore    = (CircuitModel) source.findByModel(circuitsKey);
        circuitTypeSource = (ModeComponent) source.findByModel(circuitTypeKey);
        // tributaryStore is read with radioStoreKey and radioStore with tributaryStoreKey; the two
        // keys carry the same id and server type.
        tributaryStore = (GridModel) source.findByModel(radioStoreKey);
        radioStore = (GridModel) source.findByModel(tributaryStoreKey);
        capacitySource    = (wmt.common.components.ValueRange) source.findByModel(capacityKey);
      // Registration comes after every model field is assigned, so events delivered through it
      // find the models set.
      addListener(source);
    }

  protected final void onActivate() {
      EthernetSpeed2[]         standards;

        standards = circuitsSource.getChannels();
      // Arrays.equals compares element by element, so a new array holding the same channels does
      // not refill the combo.
      if (!Arrays.equals(lastStandards, standards)) {
        lastStandards = standards;

        // the listener is detached so that refilling the combo does not report a user change
        standardCombo.removeValidationListener(standardListener);

          if (ansiMode) {
              standardCombo.setItems(new String[] { "ANSI", "ETSI" } );
          } else {
              standardCombo.setItems(new String[] { "ETSI" } );
          }

          // Runs while the listener is still detached, so selecting the current type is not reported
          // as a user change.
          updateCircuitType();

        // The listener is only removed and reattached inside this branch, so unchanged channels
        // leave it attached throughout.
        standardCombo.addValidationListener(standardListener);
      }
    }

    /**
     * Selects the standard that the circuit type model reports, and does nothing while that model
     * is inactive; any value other than ANSI or ETSI trips the assertion when assertions are on.
     */
    private void updateCircuitType() {
        if(circuitTypeSource.isActive6()) {
            EthernetSpeed2 type;

            type = circuitTypeSource.getItems2();
            if (type == EthernetSpeed2.ANSI) {
                standardCombo.setSelectedItem("ANSI");
            } else if(type == EthernetSpeed2.ETSI) {
                standardCombo.setSelectedItem("ETSI");
            } else {
                assert false : "Invalid Circuit Type";
            }
         }
    }


  public final void handleEvent(wmt.common.framework.ListenerRegistry source,
                          wmt.common.framework.Attributes2   attributes) {
      CardTypeMatcher matcher;
      BigDecimal     minSpacing;
      BigDecimal     maxSpacing;
      CyclicBigDecimalRange range;
    // Every event, whatever its source, sets panelGroup to match the circuit view model's active
    // state.
    boolean        active = circuitsSource.isActive6();

    panelGroup.setEnabled(active);

    // Capacity events refresh only the bar and leave the tables and spinner untouched.
    if (source == capacitySource) {
      updateCapacity();

      return;
    }

    if (source == circuitsSource) {
      // Each matcher selects the first row of the circuit view's combo model whose card type it
      // accepts. findRowIndex returns -1 when no row matches, and the index is passed on
      // unchanged.
      matcher = new ItemFilterPredicate(this);
      // circuitsInfo later gives updateCapacity its total and the isFull choice between Mbps and
      // port counts.
      circuitsInfo = circuitsSource.getComponentAt(findRowIndex(matcher));

      matcher = new ExactTypeFilter(this);
        int portsIndex = findRowIndex(matcher);
        // One row supplies both the tributary rows model and the ports connection whose capacity
        // caps the spinner.
        tributaryRowsModel = circuitsSource.getConfigAt(portsIndex);
        portsInfo = circuitsSource.getComponentAt(portsIndex);

      tributaryTable.setModel(new ColumnTableModel(tributaryRowsModel, new TypeDescriptor[] {NAME_COLUMN, TRIBUTARY_PORT_COLUMN, RADIO_PORT_COLUMN}));
      // Index 2 is the Radio Port column and index 1 the Tributary Port column, following the
      // descriptor array above.
      tributaryTable.autoSizeColumn(2, 100, 10, true);
      tributaryTable.autoSizeColumn(1, 40, 10, true);

        // The model is configured before setModel installs it. Its maximum is the ports capacity,
        // its comparable value is 0 and its value comes from tributaryStore.getText(). For
        // example, capacity 16 and a count of 4 give a spinner at 4 capped at 16.
        tributarySpinnerModel.setMaximum(DecimalFactory.fromInt(portsInfo.getCapacity()));
        tributarySpinnerModel.setComparableValue(DecimalFactory.fromInt(0));
        tributarySpinnerModel.setValue(DecimalFactory.fromInt(tributaryStore.getText()));
        tributaryCountSpinner.setModel(tributarySpinnerModel);

        // The label is targeted again after setModel, so its mnemonic reaches the text field now
        // in use.
        tributaryCountLabel.setLabelFor(tributaryCountSpinner.getEditorTextField());

        matcher = new SpecificValueFilter(this);
        int ethernetIndex = findRowIndex(matcher);
        wmt.common.framework.Connection2 ethernetPort = circuitsSource.getComponentAt(ethernetIndex);

        // The Ethernet table model combines the circuit model, the Ethernet port connection and
        // radioStore, and takes ansiMode as well.
        ethernetModel = new PortTableModel(ethernetStore, ethernetPort, radioStore, ansiMode);
        ethernetTable.setModel(ethernetModel);


        minSpacing = DecimalFactory.fromInt(0);
        // Integer cells are edited in a range from 0 up to radioStore.reset() in steps of 1, so a
        // result of 8 gives 0 to 8.
        maxSpacing = DecimalFactory.fromInt(radioStore.reset());
        range = new CyclicBigDecimalRange(minSpacing, maxSpacing, DecimalFactory.fromInt(1), 0, false);

        ethernetTable.setDefaultEditor(Integer.class, new RangeCellEditor(range, ""));
        ethernetTable.setDefaultRenderer(LicenseStatus.class, new LabelCellRenderer());
        ethernetTable.setDefaultRenderer(Integer.class, new ResolutionCellRenderer(radioStore));
        ethernetTable.setDefaultRenderer(String.class, new ResolutionCellRenderer(radioStore));
        ethernetTable.fitRowHeight(6, false);

      // Capacity is refreshed after circuitsInfo is replaced, so the bar follows the newly
      // selected row.
      updateCapacity();

      return;
    }

    if (source == circuitTypeSource) {
        // Here the standard listener stays attached while the selection is set, unlike during the
        // refill in onActivate.
        updateCircuitType();

      return;
    }
  }

    private void updateCapacity() {
    int    used;
    int    total;
    boolean visible;

        // Does nothing until the capacity model is active and handleEvent has resolved a circuits
        // row.
        if (capacitySource.isActive6() && circuitsInfo != null) {
            used = capacitySource.reset();
            total = circuitsInfo.getCapacity();
            // The visibility of the label and bar is decided again on each refresh, independently
            // of the counts.
            visible = circuitsSource.supportsType();
            capacityBar.setVisible(visible);
            capacityLabel.setVisible(visible);

            // A full circuits connection switches to bandwidth: used and total are read again from
            // the capacity model and shown in Mbps. Otherwise circuit and port counts are shown.
            if (circuitsInfo.isFull()) {
                used = capacitySource.onOk();
                total = capacitySource.hasAllDependantsAvailable();
                // For example, 100 used of 150 gives the bar text "100 / 150 Mbps".
                capacityBar.setToolTipText(new StringBuffer().append(used).append(" Mbps").append(" out of a possible ").append(total).append(" Mbps").append(" are currently used.").toString());
                capacityBar.setString(new StringBuffer().append(used).append(" / ").append(total).append(" Mbps").toString());
            } else {
                capacityBar.setToolTipText(new StringBuffer().append(used).append(StringUtils.pluralize(used, " circuit")).append(" out of a possible ").append(total).append(StringUtils.pluralize(total, " circuit")).append(" are currently used.").toString());
                // For example, 3 used of 8 gives the bar text "3 / 8 Ports".
                capacityBar.setString(new StringBuffer().append(used).append(" / ").append(total).append(" Ports").toString());
            }

            capacityBar.setMaximum(total);
            capacityBar.setValue(used);

            // Only over-use turns the bar to the Warning color: 9 used of 8 does, while 8 of 8
            // keeps PrimaryOne.
            if (total >= used) {
                capacityBar.setForeground(UiTheme.getColor("PrimaryOne"));
            } else {
                capacityBar.setForeground(UiTheme.getColor("Warning"));
            }
        }
    }

    private int findRowIndex(CardTypeMatcher filter) {
    TableModel  model = circuitsSource.getComboBoxModel();

    for (int i = 0; i < model.getRowCount(); i++) {
      // Reads column 0 as a Displayable array and tests its first element as a CardType, returning
      // the first matching row or -1 when none matches.
      if (filter.matches((wmt.common.framework.CardType) ((wmt.common.framework.Displayable[]) model.getValueAt(i, 0))[0])) {
        return i;
      }
    }

    return -1;
  }

  protected final void updateCursor(boolean active) {
    super.updateCursor(active);

    // The active flag is passed on to panelGroup after the base class has handled it.
    panelGroup.setActive(active);
  }

  public final void onReset() {
    panelGroup.revalidate();

    super.onReset();
  }

  protected final void onDeactivate() {
    super.onDeactivate();
  }
}
