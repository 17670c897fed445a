/*
 * Builds the alarm log view: a main event table, an optional occurrences table and an optional
 * description panel arranged in split panes, with a column of controls beside them. onEvent looks
 * up the EventBrowser model under panelKey, binds both tables to it and then registers for events.
 * handleEvent and actionPerformed both use model3, which is set only in onEvent, so onEvent must
 * run first. handleEvent refreshes control state from the model, actionPerformed turns clicks into
 * model calls or a new layout, and updateDetailLayout rebuilds splitHost from the two show
 * toggles.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToggleButton;

import wmt.common.components.EventBrowser;
import wmt.common.framework.ListenerRegistry;
import wmt.common.framework.Attributes2;

/**
 * Displays event browser for alarm logs.
 */
public final class AlarmLogPanel extends AbstractModelPanel implements ActionListener {

  /**
   * The only identifier createItems reports, and the key onEvent uses to fetch the EventBrowser.
   */
  private static final ModelIdentifier panelKey = new ModelIdentifier(ModelId.alarmLogViewModel, ServerType.TERMINAL);

  /**
   * Null until onEvent runs; updateHeaderText checks for that because the constructor calls it
   * first.
   */
  private EventBrowser model3;
  /**
   * Collects the interactive controls so that selection-driven enabling and the active flag from
   * updateCursor reach them all at once.
   */
  private final ValidityGroup componentGroup = new ValidityGroup();
  private final SortedTablePanel mainLogPanel = new SortedTablePanel();
  private final SortedTablePanel historyLogPanel = new SortedTablePanel();
  private final JSplitPane descriptionSplit = new JSplitPane();
  private final JSplitPane occurrencesSplit = new JSplitPane();
  private final JToggleButton activeOnlyButton = new JToggleButton();
  private final JToggleButton activeOnlyToggle = new JToggleButton();
  private final JToggleButton autoScrollButton = new JToggleButton();
  private final ActionButton hiddenToggle = new ActionButton();
  private final ActionButton exportButton = new ActionButton();
  private final ActionButton eventHelpButton = new ActionButton();
  private final JPanel sidePanel = new JPanel();
  private final ToggleablePanel descriptionPanel = new ToggleablePanel();
  private final JPanel spacerPanel = new JPanel();
  private final JLabel descriptionLabel = new JLabel();
  private final JToggleButton showOccurrencesButton = new JToggleButton();
  private final JToggleButton showDescriptionButton = new JToggleButton();
  private final JPanel historyPanel = new JPanel();
  private final JPanel helpPanel = new JPanel();
  private final JLabel historyHeaderLabel = new JLabel();
  private final JLabel helpHeaderLabel = new JLabel();
  private final JPanel splitHost = new JPanel();
  private final JButton historyToggleArrow = new JButton();
  private final JButton helpToggleArrow = new JButton();
  /**
   * Shown in place of the help button's function when help cannot be opened; handleEvent sets its
   * message.
   */
  private MessagePanel eventHelpLabel = new MessagePanel();
  /**
   * Stays hidden until the model reports a status; handleEvent fills in its linked text.
   */
  private final LinkLabelPanel historyResetNotice = new LinkLabelPanel(Icons.information24Icon.loadIcon(
      this, false), "DiagHistoryReset");

  public AlarmLogPanel() {

    componentGroup.add(mainLogPanel);
    componentGroup.add(historyLogPanel);
    componentGroup.add(autoScrollButton);
    componentGroup.add(activeOnlyButton);
    componentGroup.add(hiddenToggle);
    componentGroup.add(exportButton);
    componentGroup.add(eventHelpButton);
    componentGroup.add(eventHelpLabel);
    componentGroup.add(activeOnlyToggle);
    componentGroup.add(showDescriptionButton);
    componentGroup.add(showOccurrencesButton);
    componentGroup.add(historyHeaderLabel);
    componentGroup.add(helpHeaderLabel);
    componentGroup.add(historyToggleArrow);
    componentGroup.add(helpToggleArrow);
    componentGroup.add(historyResetNotice);
    componentGroup.add(descriptionPanel);
    // Everything starts disabled because no event can be selected yet; handleEvent enables the
    // group once model3 has a selection.
    componentGroup.setEnabled(false);
    // These two are also marked disabled per component, in addition to the group-wide call above.
    componentGroup.setComponentEnabled(activeOnlyToggle, false);
    componentGroup.setComponentEnabled(hiddenToggle, false);
    historyResetNotice.setVisible(false);
    historyResetNotice.setFont(UiTheme.getUserTextFont());

    mainLogPanel.setName("MainAlarmLog");
    historyLogPanel.setName("HistoryAlarmLog");

    descriptionSplit.setName("DescriptionSplitPane");
    occurrencesSplit.setName("OccurrencesSplitPane");

    // Resize weights split extra space between top and bottom: if a pane grows by 300 px,
    // descriptionSplit gives about 200 px to its top and occurrencesSplit gives 240 px to its top.
    descriptionSplit.setResizeWeight(0.666);
    occurrencesSplit.setResizeWeight(4d / 5d);
    descriptionSplit.setOneTouchExpandable(false);
    descriptionSplit.setOrientation(JSplitPane.VERTICAL_SPLIT);
    descriptionSplit.setBorder(null);
    occurrencesSplit.setOneTouchExpandable(false);
    occurrencesSplit.setOrientation(JSplitPane.VERTICAL_SPLIT);
    occurrencesSplit.setBorder(null);

    autoScrollButton.setText("Auto-Scroll");
    autoScrollButton.setName("AutoScrollButton");
    autoScrollButton.addActionListener(this);
    autoScrollButton.setIcon(Icons.loadIcon(this, "scroll_lock16.gif"));
    // Selected as the initial state; handleEvent later overwrites it from model3.isAutoSelect.
    autoScrollButton.setSelected(true);
    autoScrollButton.setToolTipText("Automatically moves display to show most recent entry");
    autoScrollButton.setMnemonic('S');

    activeOnlyButton.setMnemonic('A');
    activeOnlyButton.setText("Active Only");
    activeOnlyButton.setName("ActiveOnlyButton");
    activeOnlyButton.setIcon(Icons.loadIcon(this, "state_active16.gif"));
    activeOnlyButton.addActionListener(this);
    activeOnlyButton.setToolTipText("Show only active events in the event browser");

    exportButton.setText("Export Events...");
    exportButton.setName("exportEventsButton");
    exportButton.setToolTipText("Export all events to a report file");
    exportButton.setMnemonic('x');
    exportButton.addActionListener(this);

    eventHelpButton.setText("Help for Event");
    eventHelpButton.setName("eventHelpButton");
    eventHelpButton.setToolTipText("Show Help for selected event.");
    eventHelpButton.setMnemonic('l');
    eventHelpButton.addActionListener(this);

    eventHelpLabel.setName("eventHelpLabel");
    eventHelpLabel.setVisible(false);
    eventHelpLabel.setFont(UiTheme.getDialogPlain11());

    showDescriptionButton.setText("Show Description");
    showDescriptionButton.setMnemonic('W');
    showDescriptionButton.setName("showHideHelpButton");
    // Both detail toggles start off, so the updateDetailLayout call at the end of the constructor
    // shows only the main table.
    showDescriptionButton.setSelected(false);
    showDescriptionButton.addActionListener(this);

    showOccurrencesButton.setText("Show Occurrences");
    showOccurrencesButton.setMnemonic('O');
    showOccurrencesButton.setName("showHideHistoryButton");
    showOccurrencesButton.setSelected(false);
    showOccurrencesButton.addActionListener(this);

    historyToggleArrow.setIcon(Icons.loadIcon(this, "down16new.gif"));
    historyToggleArrow.setBorder(null);
    historyToggleArrow.addActionListener(this);

    helpToggleArrow.setIcon(Icons.loadIcon(this, "down16new.gif"));
    helpToggleArrow.setBorder(null);
    helpToggleArrow.addActionListener(this);

    helpToggleArrow.setEnabled(false);

    historyHeaderLabel.setName("historySplitterLabel");
    helpHeaderLabel.setName("helpSplitterLabel");

    splitHost.setLayout(new BorderLayout());

    descriptionLabel.setName("eventDescription");
    descriptionLabel.setFont(UiTheme.getUserTextFont());

    JPanel descScrollPanel = new JPanel(new BorderLayout());
    descScrollPanel.add(descriptionLabel, BorderLayout.NORTH);
    descScrollPanel.setBackground(Color.WHITE);

    JScrollPane descriptionScroller = new JScrollPane(descScrollPanel);
    // The tiny preferred size keeps a long description from inflating the panel's preferred size;
    // the text scrolls instead.
    descriptionScroller.setPreferredSize(new Dimension(10, 10));

    descriptionPanel.setBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)));
    descriptionPanel.setLayout(new ColumnLayout());
    descriptionPanel.setBackground(Color.WHITE);

    descriptionPanel.add(descriptionScroller,
        new GridConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));

    sidePanel.setLayout(new ColumnLayout());
    sidePanel.setBorder(BorderFactory.createEmptyBorder(0, 12, 0, 0));

    // The side column is ordered by the second constraint value: Active Only 0, Auto-Scroll 1,
    // Export 4, help button 5, help label 6, spacer 7, Show Occurrences 8, Show Description 9.
    sidePanel.add(autoScrollButton,
        new GridConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0));

    sidePanel.add(activeOnlyButton,
        new GridConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0));
    sidePanel.add(exportButton,
        new GridConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0));
    // The 24 px top inset sets the help button and its label apart from the buttons above.
    sidePanel.add(eventHelpButton,
        new GridConstraints(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL, new Insets(24, 0, 6, 0), 0, 0));
    sidePanel.add(eventHelpLabel,
        new GridConstraints(0, 6, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0));

    sidePanel.add(showOccurrencesButton,
        new GridConstraints(0, 8, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0));
    sidePanel.add(showDescriptionButton,
        new GridConstraints(0, 9, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    // The only side entry with vertical weight 1.0, so spare height collects here and pushes the
    // two show toggles to the bottom.
    sidePanel.add(spacerPanel,
        new GridConstraints(0, 7, 1, 1, 0.0, 1.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

    historyPanel.setLayout(new ColumnLayout());
    historyPanel.add(historyHeaderLabel,
        new GridConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL, new Insets(6, 0, 6, 0), 0, 0));
    historyPanel.add(historyToggleArrow,
        new GridConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE, new Insets(6, 12, 6, 0), 0, 0));
    // The table spans both rows beside the header label and the arrow button and takes all the
    // spare space.
    historyPanel.add(historyLogPanel,
        new GridConstraints(0, 1, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

    helpPanel.setLayout(new ColumnLayout());
    helpPanel.add(helpHeaderLabel,
        new GridConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL, new Insets(6, 0, 6, 0), 0, 0));
    helpPanel.add(helpToggleArrow,
        new GridConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE, new Insets(6, 12, 6, 0), 0, 0));
    helpPanel.add(descriptionPanel,
        new GridConstraints(0, 1, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

    // In the outer layout the reset notice spans the top across both columns, splitHost takes all
    // spare space, and sidePanel sits to its right.
    this.setLayout(new ColumnLayout());
    this.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

    this.add(historyResetNotice,
        new GridConstraints(0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
    this.add(splitHost,
        new GridConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH, new Insets(0, 0, 0, 6), 0, 0));
    this.add(sidePanel,
        new GridConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

    // Lays out the main table alone and writes placeholder headers, since model3 is still null
    // here.
    updateDetailLayout();
    updateHeaderText();
  }

  protected ModelIdentifier[] createItems() {
    return new ModelIdentifier[] { panelKey };
  }

  public void onEvent(BindingRegistry registry) {

    // A missing model fails at checkNotNull instead of surfacing later as a null dereference.
    EventBrowser eventBrowserModel = (EventBrowser) registry.findByModel(panelKey);
    Preconditions.checkNotNull(eventBrowserModel);
    model3 = eventBrowserModel;
    // The main table shows the left columns with the left selection; the occurrences table shows
    // the right columns with the detail selection.
    mainLogPanel.setModel(model3.getLeftColumns(), model3.getLeftSelectionModel());
    historyLogPanel.setModel(model3.getRightColumns(), model3.getDetailSelectionModel());

    // Registration comes last, after model3 and both tables are set.
    addListener(registry);
  }

  public void handleEvent(ListenerRegistry source, Attributes2 attributes) {

    // Controls are usable only while an event is selected.
    componentGroup.setEnabled(model3.hasSelection());

    if (model3.hasSelection()) {
      // The button is enabled only when help is installed and a topic exists for the event. Help
      // without a topic shows "No entry for this event.", and no help at all shows "Help not
      // installed", each in the label with the button disabled.
      boolean enableButton = false;
      String buttonToolTip = "Show help for selected event.";
      if (model3.isHelpAvailable()) {
        if (model3.isTopicExists()) {
          enableButton = true;
        } else {
          eventHelpLabel.setMessageText("No entry for this event.");
        }
      } else {
        eventHelpLabel.setMessageText("Help not installed");
      }

      // Exactly one of the help button and the help label is usable at a time.
      eventHelpLabel.setVisible(!enableButton);
      componentGroup.setComponentEnabled(eventHelpButton, enableButton);

      eventHelpButton.setToolTipText(buttonToolTip);
    }

    // Only events from the model itself refresh toggle states, headers, description and notice;
    // events from other sources only update enablement and help state.
    if (source == model3) {
      activeOnlyButton.setSelected(model3.isFilteredByState());
      autoScrollButton.setSelected(model3.isAutoSelect());
      updateHeaderText();
      descriptionLabel.setText(model3.getHelpText());
      // The notice text is rebuilt on every model event, but it is visible only while a status is
      // available.
      historyResetNotice.setVisible(model3.isStatusAvailable());
      historyResetNotice.underlineText(
          "All events before " + model3.getStatusText() +
              " are being hidden. See the Advanced Management page for more information.",
          "Advanced Management page");
    }
  }

  /**
   * The inherited cursor update runs first, then the group gets the same active flag.
   */
  protected void updateCursor(boolean inMenu) {
    super.updateCursor(inMenu);
    componentGroup.setActive(inMenu);
  }

  public void actionPerformed(ActionEvent e) {

    // Each control has this panel as its listener, so the source identifies which control was
    // used.
    Object src = e.getSource();

    if (src == activeOnlyButton) {
      model3.setFilteredByState(activeOnlyButton.isSelected());
    } else if (src == autoScrollButton) {
      model3.setAutoSelect(autoScrollButton.isSelected());
    } else if (src == exportButton) {

      // The dialog opens in the last used directory when one is known and offers CSV files.
      // Cancelling does nothing.
      File lastDirectory = FileUtils.getLastDirectory();
      JFileChooser fileChooser = new JFileChooser();
      fileChooser.setName("FileChooserDialog");
      fileChooser.resetChoosableFileFilters();
      fileChooser.setFileFilter(FileType.CSV);
      if (lastDirectory != null) {
        fileChooser.setCurrentDirectory(lastDirectory);
      }

      int result = fileChooser.showSaveDialog(this);
      if (result == JFileChooser.APPROVE_OPTION) {
        File selectedFile = fileChooser.getSelectedFile();
        try {
          model3.exportToFile(selectedFile);
        } catch (Exception e1) {
          // Any export failure is reported in an error dialog with its message wrapped at 60
          // characters, and the panel stays usable.
          JOptionPane.showMessageDialog(this, StringUtils.wrapText("Could not create export file.\n" + e1.getMessage(),
              60),
              "Error Creating Export", JOptionPane.ERROR_MESSAGE);
        }
      }
    } else if (src == eventHelpButton) {
      model3.showHelp();
    } else if (src == showDescriptionButton || src == showOccurrencesButton) {
      // The toggle has already changed its own selection, so the layout only needs rebuilding.
      updateDetailLayout();
    } else if (src == historyToggleArrow) {
      // The arrow closes its section by clearing the matching toggle. setSelected fires no
      // ActionEvent, so updateDetailLayout must be called here.
      showOccurrencesButton.setSelected(false);
      updateDetailLayout();
    } else if (src == helpToggleArrow) {
      showDescriptionButton.setSelected(false);
      updateDetailLayout();
    }
  }

  /**
   * Rebuilds splitHost for the four combinations of the two show toggles. removeAll comes first
   * because the same panels are moved between splitHost and the split panes.
   */
  private void updateDetailLayout() {

    boolean showHistoryPanel = showOccurrencesButton.isSelected();
    boolean showHelpPanel = showDescriptionButton.isSelected();
    splitHost.removeAll();

    // With both shown, occurrencesSplit (main table over occurrences) becomes the top of
    // descriptionSplit and the description panel its bottom.
    if (showHistoryPanel && showHelpPanel) {
      splitHost.add(descriptionSplit, BorderLayout.CENTER);
      descriptionSplit.setTopComponent(occurrencesSplit);
      descriptionSplit.setBottomComponent(helpPanel);
      occurrencesSplit.setTopComponent(mainLogPanel);
      occurrencesSplit.setBottomComponent(historyPanel);
    } else if (showHistoryPanel) {
      splitHost.add(descriptionSplit, BorderLayout.CENTER);
      descriptionSplit.setTopComponent(mainLogPanel);
      descriptionSplit.setBottomComponent(historyPanel);
      // occurrencesSplit is not shown in this case, so it is emptied.
      occurrencesSplit.setTopComponent(null);
      occurrencesSplit.setBottomComponent(null);
    } else if (showHelpPanel) {
      splitHost.add(descriptionSplit, BorderLayout.CENTER);
      descriptionSplit.setTopComponent(mainLogPanel);
      descriptionSplit.setBottomComponent(helpPanel);
      occurrencesSplit.setTopComponent(null);
      occurrencesSplit.setBottomComponent(null);
    } else {
      // With neither shown, the main table fills splitHost with no split panes.
      splitHost.add(mainLogPanel, BorderLayout.CENTER);
    }

    // Children were replaced, so layout must be recomputed before the change appears.
    splitHost.revalidate();
  }

  /**
   * Uses the event name only when a model is bound and has a selection. For an event named Link
   * Down the headers read Description of "Link Down" event: and the matching occurrences text. A
   * null name also falls back to the placeholders.
   */
  private void updateHeaderText() {
    String itemLabel = null;
    if (model3 != null && model3.hasSelection()) {
      itemLabel = model3.getEventName();
    }
    if (itemLabel != null) {
      helpHeaderLabel.setText("Description of \"" + itemLabel + "\" event:");
      historyHeaderLabel.setText("All occurrences of \"" + itemLabel + "\" event:");
    } else {
      helpHeaderLabel.setText("Description of ... (select an event):");
      historyHeaderLabel.setText("All occurrences of ... (select an event):");
    }
  }
}
