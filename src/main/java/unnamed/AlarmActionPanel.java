/*
 * Builds a Swing editor for alarm action destinations: a list of destinations with Add, Remove and
 * Remove All buttons, an editor for the selected destination, and two radio buttons that choose
 * the trigger mode. onEvent looks up the DestinationGroupPanel model, and every later event from
 * that model rebuilds the list, swaps the editor and condition components, and updates enabling
 * and visibility in handleEvent. User input flows the other way: button presses and list selection
 * call into groupPanel. The model must be bound through onEvent before handleEvent, handleAction,
 * scrollToSelection or onReset run, since each of them dereferences groupPanel.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;

import wmt.common.app.BrandingConfig;
import wmt.common.framework.Attributes2;
import wmt.common.framework.ListenerRegistry;

public final class AlarmActionPanel extends AbstractModelPanel {
  /**
   * The single local-only model key; createItems returns it and onEvent uses it to find
   * groupPanel.
   */
  private static ModelIdentifier modelKey = new ModelIdentifier(
      ModelId.allAlarmActionsModel, ServerType.LOCAL_ONLY);
  DestinationGroupPanel groupPanel;
  /**
   * Groups the controls so they can be enabled, activated and revalidated together;
   * setActive(false) below starts them inactive until updateCursor passes true.
   */
  private final ValidityGroup validityGroup;
  final JList destinationList;
  private final JButton addButton;
  private final JButton removeButton;
  private final JButton removeAllButton;
  private final ToggleablePanel editPanel;
  private final JScrollPane conditionScrollPane;
  private final ToggleablePanel buttonPanel;
  private final AlarmActionPanelListener actionHandler;
  private final JLabel destinationsLabel;
  private final JLabel editLabel;
  private final ToggleablePanel emptyPanel;
  private static final Dimension scrollSize;
  private final JScrollPane destinationScrollPane;
  /**
   * The editor now shown in editPanel; showEditor compares against it by identity to skip
   * redundant swaps.
   */
  private JComponent editorComponent;
  private final MessagePanel messageArea;
  private final ToggleablePanel conditionPanel;
  private final JRadioButton anyAlarmButton;
  private final JRadioButton allActiveButton;
  private final JLabel triggerLabel;
  /**
   * The last component placed in conditionPanel, kept so the panel is rebuilt only when the model
   * returns a different instance.
   */
  private JComponent conditionComponent;

  public AlarmActionPanel() {
    super();
    validityGroup = new ValidityGroup();
    destinationList = new JList();
    addButton = new JButton();
    removeButton = new JButton();
    removeAllButton = new JButton();
    editPanel = new ToggleablePanel();
    conditionScrollPane = new JScrollPane();
    buttonPanel = new ToggleablePanel();
    actionHandler = new AlarmActionPanelListener(this);
    destinationsLabel = new JLabel();
    editLabel = new JLabel();
    emptyPanel = new ToggleablePanel( new BorderLayout());
    destinationScrollPane = new JScrollPane();
    editorComponent = null;
    messageArea = new MessagePanel();
    conditionPanel = new ToggleablePanel(new BorderLayout());
    anyAlarmButton = new JRadioButton("Any alarms that are:");
    allActiveButton = new JRadioButton("These alarms are active:");
    triggerLabel = new JLabel("Trigger output when:");


    validityGroup.add(destinationsLabel);
    validityGroup.add(editLabel);
    validityGroup.add(addButton);
    validityGroup.add(removeAllButton);
    validityGroup.add(removeButton);
    validityGroup.add(destinationList);
    validityGroup.add(destinationScrollPane);
    validityGroup.add(editPanel);
    validityGroup.add(conditionScrollPane);
    validityGroup.add(allActiveButton);
    validityGroup.add(anyAlarmButton);
    validityGroup.add(conditionPanel);
    validityGroup.add(messageArea);
    validityGroup.add(triggerLabel);
    validityGroup.setActive(false);

    addButton.setText("Add");
    addButton.setMnemonic('A');
    addButton.addActionListener(actionHandler);

    removeButton.setText("Remove");
    removeButton.setMnemonic('R');
    removeButton.addActionListener(actionHandler);
    removeButton.setToolTipText("Remove the selected alarm action destination.");

    removeAllButton.setText("Remove All");
    removeAllButton.setMnemonic('V');
    removeAllButton.addActionListener(actionHandler);
    removeAllButton.setToolTipText("Remove all alarm action destinations.");

    destinationList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    destinationList.setCellRenderer(new ColoredListCellRenderer());
    destinationList.addListSelectionListener(new SelectionListener3(this));
    destinationList.setVisibleRowCount(3);

    editPanel.setLayout(new BorderLayout());
    editPanel.add(new JLabel (" ") , BorderLayout.CENTER);
    // Installs the empty editor before any model is bound; because editorComponent is still null,
    // this replaces the blank label added above.
    showEditor(DestinationGroupPanel.createEmpty());

    destinationsLabel.setText("Alarm Action Destinations:");
    destinationsLabel.setDisplayedMnemonic('L');
    destinationsLabel.setLabelFor(destinationList);

    editLabel.setText("Edit Current Destination:");
    editLabel.setDisplayedMnemonic('T');
    editLabel.setLabelFor(editPanel);
    // The group keeps the two trigger modes mutually exclusive, and both buttons share
    // actionHandler so handleAction can push the mode to the model.
    ButtonGroup g= new ButtonGroup();
    g.add(anyAlarmButton);
    g.add(allActiveButton);
    anyAlarmButton.addActionListener(actionHandler);
    anyAlarmButton.setMnemonic('n');
    anyAlarmButton.setFont(UiTheme.getUserTextFont());
    anyAlarmButton.setToolTipText("This will trigger the selected destination output when the terminal severity is greater "+
                                "or equal to the selected severity");
    allActiveButton.addActionListener(actionHandler);
    allActiveButton.setMnemonic('t');
    allActiveButton.setFont(UiTheme.getUserTextFont());
    allActiveButton.setToolTipText("This will trigger the selected destination output when any of the selected alarms are active");
    buttonPanel.setLayout(new ColumnLayout());
    // Each button takes its own column in row 0 with a 6-pixel right inset, except the last; the
    // spacer in column 3 carries the only nonzero weight.
    buttonPanel.add(addButton, new LayoutParams(0, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 6), 0, 0));
    buttonPanel.add(removeButton, new LayoutParams(1, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 6), 0, 0));
    buttonPanel.add(removeAllButton, new LayoutParams(2, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
    buttonPanel.add(new SpacerPanel(), new LayoutParams(3, 0, 1, 1, 1.0, 0.0, 18, 2, new Insets(0, 0, 0, 0), 0, 0));

    // This text is shown in emptyPanel only while there are no destinations; the product name
    // comes from BrandingConfig.
    messageArea.setMessageText(new StringBuffer()

        .append(  "No alarm actions defined. Press add to create a new alarm action.\n\n")

        .append(BrandingConfig.getProductName()).append(" alarms can activate an alarm output anywhere within an ")
        .append(BrandingConfig.getProductName()).append(" network. ").append("Alarm actions define the location of the alarm output and the trigger conditions ")
        .append("that activate it.").toString());


    messageArea.setMessageIcon(Icons.information24Icon.loadIcon(this, false));
    messageArea.setFont(UiTheme.getUserTextFont());
    emptyPanel.add(messageArea, BorderLayout.NORTH);
    emptyPanel.setBorder(BorderFactory.createCompoundBorder(
        BorderFactory.createEtchedBorder(),
        BorderFactory.createEmptyBorder(12, 12, 12, 12)));

    emptyPanel.setVisible(false);
    destinationScrollPane.getViewport().add(destinationList);
    destinationScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
    // Both scroll panes share scrollSize, a 50 by 50 preferred size set in the static block.
    destinationScrollPane.setPreferredSize(scrollSize);
    conditionScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
    conditionScrollPane.setPreferredSize(scrollSize);

    setLayout(new ColumnLayout());
    setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

    add(destinationsLabel,  new LayoutParams(0, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 6, 0), 0, 0));
    add(destinationScrollPane,  new LayoutParams(0, 1, 1, 5, 1.0, 1.0, 18, 1, new Insets(0, 0, 12, 0), 0, 0));
    add(buttonPanel,  new LayoutParams(0, 6, 1, 1, 0.0, 0.0, 18, 2, new Insets(0, 0, 0, 0), 0, 0));

    add(editPanel, new LayoutParams(1, 1, 2, 1, 0.0, 0.0, 18, 2, new Insets(0, 12, 18, 0), 0, 0));
    add(triggerLabel, new LayoutParams(1, 2, 1, 1, 0.0, 0.0, 18, 2, new Insets(0, 12, 6, 0), 0, 0));
    add(anyAlarmButton, new LayoutParams(1, 3, 1, 1, 0.0, 0.0, 18, 2, new Insets(0, 12, 0, 0), 0, 0));
    add(conditionPanel, new LayoutParams(2, 3, 1, 1, 0.0, 0.0, 18, 1, new Insets(0, 12, 0, 0), 0, 0));
    add(allActiveButton, new LayoutParams(1, 4, 2, 1, 0.0, 0.0, 18, 2, new Insets(0, 12, 6, 0), 0, 0));
    add(conditionScrollPane,  new LayoutParams(1, 5, 2, 1, 1.0, 1.0, 18, 1, new Insets(0, 12, 12, 0), 0, 0));

    // emptyPanel covers columns 1 to 2, rows 1 to 5, the same cells as the editor controls;
    // updateVisibility always sets it visible opposite to them.
    add(emptyPanel,  new LayoutParams(1, 1, 2, 5, 1.0, 1.0, 18, 1, new Insets(0, 12, 12, 0), 0, 0));

    // Starts in the no-destinations state, so the help message is shown.
    updateVisibility(false);
  }

  protected final ModelIdentifier[] createItems() {
    return new ModelIdentifier[] {modelKey};
  }

  /**
   * The registry lookup must return a DestinationGroupPanel or the cast fails; the registry is
   * then passed to addListener.
   */
  public final void onEvent(BindingRegistry bindings) {
    groupPanel = (DestinationGroupPanel)bindings.findByModel(modelKey);
    addListener(bindings);
  }

  public final void handleEvent(ListenerRegistry source, Attributes2 data) {
    // Every event, from any source, sets the group's enabled state from isActive6(); the rest runs
    // only for events that come from groupPanel.
    validityGroup.setEnabled(groupPanel.isActive6());

    if (source == groupPanel) {
      // Replacing the list data clears the JList selection, so the model's index is captured first
      // and restored below.
      final int selectedIndex  = groupPanel.getSelectedIndex();
      destinationList.setListData(groupPanel.getGroupComponents());
      destinationList.repaint();
      destinationList.revalidate();

      if (hasDestinations()) {
        destinationList.setSelectedIndex(selectedIndex);
        JComponent newScreen = groupPanel.getTree();
        showEditor(groupPanel.onOk());
        // The condition tree is replaced on every event, unlike conditionPanel, which is rebuilt
        // only when reset() returns a different component.
        conditionScrollPane.getViewport().removeAll();
        conditionScrollPane.getViewport().add(newScreen);
        JComponent reset = groupPanel.reset();

        if (conditionComponent != reset) {
          conditionComponent = reset;
          conditionPanel.removeAll();
          conditionPanel.add(conditionComponent,  BorderLayout.CENTER);
          conditionPanel.repaint();
          conditionPanel.revalidate();
        }
        // Both buttons are set from the same flag, so exactly one of them matches the model's
        // mode.
        anyAlarmButton.setSelected(groupPanel.isModeSet());
        allActiveButton.setSelected(!groupPanel.isModeSet());
      }
      else {
        showEditor(DestinationGroupPanel.createEmpty());
      }

      // This must come after the radio buttons are set, because updateVisibility reads
      // anyAlarmButton to choose which condition control is enabled.
      updateVisibility(hasDestinations());
      // describe() decides whether Add is allowed; when it is false, the tooltip below gives the
      // destination limit as the reason.
      boolean enableAdd = groupPanel.describe();
      validityGroup.setComponentEnabled(addButton, enableAdd);
      validityGroup.setComponentEnabled(removeAllButton, hasDestinations());
      validityGroup.setComponentEnabled(removeButton, hasDestinations());

      if (enableAdd) {
        addButton.setToolTipText("Add a new alarm action destination.");
      }
      else {
        addButton.setToolTipText("The destination limit has been reached.  No more destinations can be added.");
      }
    }
  }

  /**
   * Beyond the superclass behaviour, true activates the control group and false deactivates it.
   */
  protected final void updateCursor(boolean clearCursor) {
    super.updateCursor(clearCursor);
    validityGroup.setActive(clearCursor);
  }

  public final void onReset() {
    super.onReset();
    validityGroup.revalidate();
    groupPanel.resetSelectedGroup();
  }

  protected final void onDeactivate() {
    super.onDeactivate();
    updateVisibility(false);
  }

  /**
   * true shows the editor controls and hides emptyPanel, and false does the reverse; in both
   * cases, with Any alarms selected, conditionPanel is enabled and conditionScrollPane is
   * disabled, and otherwise the opposite.
   */
  private void updateVisibility(boolean show) {
    emptyPanel.setVisible(!show);
    editLabel.setVisible(show);
    editPanel.setVisible(show);
    conditionScrollPane.setVisible(show);
    allActiveButton.setVisible(show);
    anyAlarmButton.setVisible(show);
    conditionPanel.setVisible(show);

    triggerLabel.setVisible(show);
    boolean mode = anyAlarmButton.isSelected();
    validityGroup.setComponentEnabled(conditionPanel, mode);
    validityGroup.setComponentEnabled(conditionScrollPane, !mode);
  }

  private boolean hasDestinations() {
    if (groupPanel.getGroupCount() > 0) {
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * The old editor is removed from validityGroup before the new one is added, so the group stops
   * controlling a component that is no longer shown.
   */
  private void showEditor(JComponent screen) {
    if (editorComponent == screen) {
      return;
    }
    else {
      if (editorComponent != null) {
        validityGroup.remove(editorComponent);
      }

      editorComponent = screen;
      validityGroup.add(editorComponent);
      editPanel.removeAll();
      editPanel.add(screen, BorderLayout.CENTER);
      editPanel.repaint();
      editPanel.revalidate();
    }
  }

  /**
   * Routes each control to one groupPanel call; the only view change made here is scrolling the
   * list to the model's selection afterwards.
   */
  public final void handleAction(ActionEvent action) {
    Object source = action.getSource();

    if (source == addButton) {
      groupPanel.notifyManager();
    }
    else if (source == removeButton) {
      groupPanel.releaseDependants();
    }
    else if (source == removeAllButton) {
      groupPanel.clearGroups();
    }
    else if (source == allActiveButton || source == anyAlarmButton) {
      // Both radio buttons share this branch: only anyAlarmButton's state is passed, true for Any
      // alarms and false for These alarms are active.
      groupPanel.setSeverityEnabled(anyAlarmButton.isSelected());
    }

    scrollToSelection();
  }

  /**
   * Uses the model's selected index, not the list's; -1 means no selection, and getCellBounds
   * returns null for an index outside the list, so both cases are skipped.
   */
  final void scrollToSelection() {
    int selection = groupPanel.getSelectedIndex();
    if (selection != -1) {
      Rectangle bounds = destinationList.getCellBounds(selection, selection);
      if (bounds != null) {
        destinationList.scrollRectToVisible(bounds);
      }
    }
  }

  /**
   * Ignores -1, which JList reports while its selection is cleared (as when setListData replaces
   * the data), so a refresh does not wipe the model's selection.
   */
  static void listSelectionChanged(AlarmActionPanel panel, ListSelectionEvent event) {
    int selectedIndex = panel.destinationList.getSelectedIndex();
    if (selectedIndex != -1) {
      panel.groupPanel.setSelectedIndex(selectedIndex);
    }
  }

  static {
    scrollSize = new Dimension(50, 50);
  }
}
