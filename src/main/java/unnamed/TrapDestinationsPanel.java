/*
 * Swing panel listing trap destinations from the TrapDestinationTable registered under
 * destinationsKey. It has Add and Remove buttons and a bar showing how many destinations are used
 * out of the allowed maximum. The framework asks createItems for the key, and onEvent stores the
 * bound model and subscribes. handleEvent then syncs the table, column sizes, buttons and usage
 * bar on each change. Button clicks reset the panel and ask the model to add or remove, and the
 * enableGroup ties every control's enabled state to whether the model is active.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;

import wmt.common.components.TrapDestinationTable;
import wmt.common.framework.Attributes2;
import wmt.common.framework.ListenerRegistry;

/**
 * A panel that displays local trap destinations, as well as information on
 * how many of the possible destinations have been defined and allows the
 * user to manage trap destinations.
 */
public final class TrapDestinationsPanel extends AbstractModelPanel implements ActionListener {
  /**
   * Null until onEvent binds it; handleEvent, updateButtons and actionPerformed use it unchecked,
   * so onEvent must run first.
   */
  private TrapDestinationTable destinations = null;
  private final ValidityGroup enableGroup = new ValidityGroup();

  private final AutoSizeTable destinationTable = new AutoSizeTable(false);
  private final JScrollPane tableScroll = new JScrollPane();
  private final ColumnEditorRegistry columnWidthManager = new ColumnEditorRegistry();
  private final JLabel destinationsLabel = new JLabel();
  private final JPanel buttonPanel = new JPanel();
  private final JPanel mainPanel = new JPanel();
  private final JButton addButton = new JButton();
  private final JButton removeButton = new JButton();
  private final JPanel spacerPanel = new JPanel();

  // used to display the number of defined vs. possible destinations
  private final JLabel usageLabel = new JLabel();
  private final JProgressBar usageBar = new JProgressBar();

  private static final ModelIdentifier destinationsKey =
            new ModelIdentifier(ModelId.trapDestinationsViewModel, ServerType.LOCAL_ONLY);
  private static final ModelIdentifier[] dependencyKeys = new ModelIdentifier[] {
    destinationsKey
  };

  public TrapDestinationsPanel() {
    enableGroup.add(destinationTable);
    enableGroup.add(destinationsLabel);
    enableGroup.add(tableScroll);
    enableGroup.add(buttonPanel);
    enableGroup.add(addButton);
    enableGroup.add(removeButton);
    enableGroup.add(usageLabel);
    enableGroup.add(usageBar);
    // Starts disabled until a model event reports the model active.
    enableGroup.setEnabled(false);

    destinationTable.setPreferredScrollableViewportSize(new Dimension(100, 100));
    destinationTable.getTableHeader().setReorderingAllowed(false);
    destinationTable.setName("DestinationTable");

    destinationsLabel.setText("Configured Trap Destinations:");
    destinationsLabel.setDisplayedMnemonic('f');
    destinationsLabel.setLabelFor(destinationTable);
    destinationsLabel.setName("DestinationsTableLabel");

    addButton.setText("Add Destination");
    addButton.setName("DestinationAddButton");
    addButton.addActionListener(this);
    addButton.setMnemonic('A');

    removeButton.setText("Remove Selected Destination");
    removeButton.setName("DestinationRemoveButton");
    removeButton.addActionListener(this);
    removeButton.setMnemonic('m');

    usageLabel.setText("Trap Destinations:");
    usageLabel.setLabelFor(usageBar);

    // give the usage bar a minimum size
    usageBar.setMinimumSize(new Dimension(100, 20));
    usageBar.setMinimum(0);
    usageBar.setStringPainted(true);
    // Placeholder text until the first event supplies real counts.
    usageBar.setString("- / -");
    usageBar.setName("DestinationUsageBar");

    tableScroll.setPreferredSize(new Dimension( 60, 60));
    tableScroll.getViewport().add(destinationTable);

    buttonPanel.setLayout(new ColumnLayout());
    buttonPanel.add(addButton, new LayoutParams(0, 0, 1, 1, 0.0, 0.0
      ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
    buttonPanel.add(removeButton, new LayoutParams(1, 0, 1, 1, 0.0, 0.0
      ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    // this spacer panel keeps the add and remove buttons on
    // the left side of the button panel.
    buttonPanel.add(spacerPanel, new LayoutParams(2, 0, 1, 1, 1.0, 0.0
      ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

    // sub-panel holding the table label (left aligned) and the spacer panel that
    // pushes the usage label/meter to the right
    mainPanel.setLayout(new ColumnLayout());
    mainPanel.add(destinationsLabel, new LayoutParams(0, 0, 1, 1, 0.0, 1.0
      ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(12, 12, 6, 12), 0, 0));
    mainPanel.add(new SpacerPanel(), new LayoutParams(1, 0, 1, 1, 1.0, 0.0
      ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    mainPanel.add(usageLabel, new LayoutParams(2, 0, 1, 1, 0.0, 0.0
      ,GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(12, 12, 12, 6), 0, 0));
    mainPanel.add(usageBar, new LayoutParams(3, 0, 1, 1, 0.0, 0.0
      ,GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(12, 6, 12, 12), 0, 0));

    setLayout(new ColumnLayout());

    // sub-panels
    add(mainPanel, new LayoutParams
      (0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST
      ,GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

    // large scrollpane that contains the trap table
    add(tableScroll, new LayoutParams(0, 1, 1, 1, 1.0, 1.0
      ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 12, 6, 12), 0, 0));
    add(buttonPanel, new LayoutParams(0, 2, 1, 1, 0.0, 0.0
      ,GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH, new Insets(6, 12, 12, 12), 0, 0));
  }

  protected final ModelIdentifier[] createItems() {
    return dependencyKeys;
  }

  public final void onEvent(BindingRegistry source) {
    // The cast throws ClassCastException if the key maps to another model type.
    TrapDestinationTable destinationModel =
            (TrapDestinationTable)source.findByModel(destinationsKey);
    ArgumentChecks.checkNotNull(destinationModel);
    destinations = destinationModel;

    addListener(source);
  }

  public final void handleEvent(ListenerRegistry source, Attributes2 attributes) {

    boolean enabled = destinations.isActive6();
    // The enabled state is set from the model on every event, whatever its source.
    enableGroup.setEnabled(enabled);

    // Button states come from the model and are set after the group's, and only while the model is
    // active.
    if (enabled) {
      updateButtons();
    }

    if (source == destinations) {
      if (destinations.isActive6()) {
        // Table and selection models are replaced together, and only when the table model differs.
        if (destinationTable.getModel() != destinations.getComboBoxModel()) {
          destinationTable.setModel(destinations.getComboBoxModel());
          destinationTable.setSelectionModel(destinations.getItems2());
        }

        // update column editors
        columnWidthManager.installEditors(destinations, destinationTable);

        destinationTable.fitRowHeight(4, true);
        // Columns 0, 2, 3 and 4 are auto-sized; column 1 is not.
        destinationTable.autoSizeColumn(0, 0, 12, true);
        destinationTable.autoSizeColumn(2, 0, 12, true);
        destinationTable.autoSizeColumn(3, 0, 12, true);
        // column 4 gets a minimum width of 140 pixels
        destinationTable.autoSizeColumn(4, 140, 12, true);
      }

      // needed to display the number of allowed vs. defined trap destinations:
      int max  = destinations.describe();
      int used = destinations.getFirstRange();

      // now update the usage bar
      usageBar.setMaximum(max);
      usageBar.setValue(used);
      usageBar.setString(used + "/" + max);
      usageBar.setToolTipText
         ( used + StringUtils.pluralize(used, " trap destination") +
           " out of a possible " + max + StringUtils.pluralize(max, " trap destination") +
           " are currently initialized.");

      if (used < max) {
        usageBar.setForeground(UiTheme.getColor("PrimaryOne"));
      } else {
        // if at or over the max, display in the warning color
        usageBar.setForeground(UiTheme.getColor("Warning"));
      }
    }
  }

  private void updateButtons() {
    if (destinations.isActive6()) {
      // Add is enabled by reset() and Remove by onOk(); nothing changes while the model is
      // inactive.
      addButton.setEnabled(destinations.reset());
      removeButton.setEnabled(destinations.onOk());
    }
  }

  protected final void updateCursor(boolean b) {
    super.updateCursor(b);
    enableGroup.setActive(b);
    // After the base class has handled the flag, buttons are recomputed only when it is true.
    if (b) {
      updateButtons();
    }
  }

  public final void onReset() {
    enableGroup.revalidate();
    super.onReset();
  }

  /**
   * Each click first runs onReset, which revalidates the group and resets the base panel, then
   * asks the model to add (releaseDependants) or remove (clearRegistrations); other sources are
   * ignored.
   */
  public final void actionPerformed(ActionEvent e) {
    if (e.getSource() == addButton) {
      onReset();
      destinations.releaseDependants();
    } else if (e.getSource() == removeButton) {
      onReset();
      destinations.clearRegistrations();
    }
  }
}
