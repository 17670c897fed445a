/*
 * Swing panel that shows an alarm tree supplied by a model from a binding registry, with buttons
 * to rearrange the tree, step between active alarms, reset history and open help. onEvent must run
 * first: it stores the model that later handlers call without null checks, then calls addListener
 * with the registry. Each handleEvent rereads isActive6 to pick the card (tree or unavailable
 * message), enable the grouped controls and refresh the help state. For events from the model
 * itself, it also installs the model's tree. Activation expands the active alarms.
 */
package unnamed;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public final class TreeView2 extends AbstractModelPanel
  implements ActionListener
{
  /**
   * Null until onEvent stores the registry's model. Only the reset branch of actionPerformed
   * checks for null.
   */
  private wmt.common.components.TreeView alarmService = null;
  /**
   * Groups the controls that handleEvent and updateCursor enable and disable together.
   */
  private final ValidityGroup enablingLayout = new ValidityGroup();
  private final ColumnLayout mainLayout = new ColumnLayout();
  private final AnimatedLabel treeLabel = new AnimatedLabel();
  private final DelegatingScrollPane treeScroller = new DelegatingScrollPane();
  private final DelegatingScrollPane unavailableScroller = new DelegatingScrollPane();
  private final JPanel unavailablePanel = new JPanel();
  private final JLabel unavailableLabel = new JLabel();
  final ExpandableTree alarmTree = new ExpandableTree();
  /**
   * Single-node model that onDeactivate installs in place of the service model.
   */
  private final TreeModel placeholderModel = new DefaultTreeModel(new DefaultMutableTreeNode("Reading alarms..."));
  /**
   * Removed and re-added on each model install in handleEvent.
   */
  private final TreeSelectionAdapter selectionListener = new TreeSelectionAdapter(this);
  private final ActionButton resetButton = new ActionButton();
  private final ActionButton helpButton = new ActionButton();
  private final JLabel helpLabel = new JLabel();
  private final JPanel buttonPanel = new JPanel();
  private final ColumnLayout buttonLayout = new ColumnLayout();
  private final ActionButton closeUpButton = new ActionButton();
  private final ActionButton nextButton = new ActionButton();
  private final ActionButton previousButton = new ActionButton();
  private final JPanel spacerPanel = new JPanel();
  private final JPanel cardPanel = new JPanel();
  private final CardLayout cardLayout = new CardLayout();
  /**
   * The one model this panel requests through createItems and looks up in onEvent.
   */
  private final ModelIdentifier alarmKey = new ModelIdentifier(ModelId.alarmTreeModel, ServerType.LOCAL_ONLY);

  public TreeView2()
  {
    this.enablingLayout.add(this.treeLabel);
    this.enablingLayout.add(this.treeScroller);
    this.enablingLayout.add(this.alarmTree);
    this.enablingLayout.add(this.resetButton);
    this.enablingLayout.add(this.helpButton);
    this.enablingLayout.add(this.helpLabel);
    this.enablingLayout.add(this.closeUpButton);
    this.enablingLayout.add(this.nextButton);
    this.enablingLayout.add(this.previousButton);
    // All listed controls start disabled until handleEvent finds the alarm service available.
    this.enablingLayout.setEnabled(false);

    setLayout(this.mainLayout);

    ImageIcon activeIcon = Icons.loadIcon(this, "led_active.gif");
    ImageIcon inactiveIcon = Icons.loadIcon(this, "led_inactive.gif");

    ToolTipManager.sharedInstance().registerComponent(this.alarmTree);

    AlarmTreeRenderer renderer = new AlarmTreeRenderer();
    // Leaves get the active icon, and open and closed branches share the inactive one.
    renderer.setLeafIcon(activeIcon);
    renderer.setClosedIcon(inactiveIcon);
    renderer.setOpenIcon(inactiveIcon);
    this.alarmTree.setCellRenderer(renderer);

    // 1 is TreeSelectionModel.SINGLE_TREE_SELECTION, so next, previous and help each act on one
    // selected node.
    this.alarmTree.getSelectionModel().setSelectionMode(1);

    this.alarmTree.putClientProperty("JTree.lineStyle", "Angled");
    this.alarmTree.setShowsRootHandles(true);

    this.alarmTree.addKeyListener(new ShortcutKeyListener(this));

    this.treeLabel.setDisplayedMnemonic('0');
    this.treeLabel.setText("Alarm View:");
    this.treeLabel.setDisplayedMnemonic('V');
    this.treeLabel.setLabelFor(this.alarmTree);

    this.resetButton.setMnemonic('R');
    this.resetButton.setText("Reset History");
    this.resetButton.setToolTipText("Remove all current history indicators.");
    this.resetButton.addActionListener(this);
    this.resetButton.setName("resetHistoryButton");

    this.helpButton.setMnemonic('l');
    this.helpButton.setText("Help for Alarm");
    this.helpButton.setToolTipText("Help for selected alarm.");
    this.helpButton.addActionListener(this);
    this.helpButton.setName("helpButton");

    this.helpLabel.setVisible(false);
    this.helpLabel.setName("helpLabel");
    this.helpLabel.setFont(UiTheme.getDialogPlain11());

    this.buttonPanel.setLayout(this.buttonLayout);

    Dimension buttonSize = new Dimension(26, 26);

    this.closeUpButton.setIcon(Icons.loadIcon(this, "closeup_tree20.gif"));
    this.closeUpButton.setPreferredSize(buttonSize);
    this.closeUpButton.setToolTipText("Rearrange tree to show active alarms");
    this.closeUpButton.addActionListener(this);

    this.nextButton.setIcon(Icons.loadIcon(this, "next_tree20.gif"));
    this.nextButton.setPreferredSize(buttonSize);
    this.nextButton.setToolTipText("Select next active alarm");
    this.nextButton.addActionListener(this);

    this.previousButton.setIcon(Icons.loadIcon(this, "previous_tree20.gif"));
    this.previousButton.setPreferredSize(buttonSize);
    this.previousButton.setToolTipText("Select previous active alarm");
    this.previousButton.addActionListener(this);

    // Text of the card shown while isActive6 is false.
    this.unavailableLabel.setText("Alarms are currently unavailable. Please check the plug-in status.");
    this.unavailableLabel.setFont(UiTheme.getUserTextFont());
    Icon warningIcon = Icons.warning24Icon.loadIcon(this, false);
    this.unavailableLabel.setIcon(warningIcon);
    this.unavailablePanel.setLayout(new ColumnLayout());
    this.unavailablePanel.add(this.unavailableLabel, new GridConstraints(0, 0, 1, 1, 1.0D, 1.0D, 18, 0, new Insets(12, 12, 0, 0), 0, 0));
    this.unavailableScroller.getViewport().add(this.unavailablePanel);

    this.cardPanel.setLayout(this.cardLayout);
    this.cardPanel.add(this.treeScroller, "Alarm Scroller");
    this.cardPanel.add(this.unavailableScroller, "Alarm Unavailable Scroller");
    // Starts on the unavailable card. updateCard switches to the tree once the model reports
    // active.
    this.cardLayout.show(this.cardPanel, "Alarm Unavailable Scroller");

    add(this.treeLabel, new GridConstraints(0, 0, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 5, 12), 0, 0));
    add(this.cardPanel, new GridConstraints(0, 1, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
    add(this.buttonPanel, new GridConstraints(0, 2, 1, 1, 0.0D, 0.0D, 18, 1, new Insets(12, 0, 0, 0), 0, 0));

    this.buttonPanel.add(this.closeUpButton, new GridConstraints(0, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 6), 0, 0));
    this.buttonPanel.add(new SpacerPanel(), new GridConstraints(4, 1, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 16));
    this.buttonPanel.add(this.nextButton, new GridConstraints(1, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 6), 0, 0));
    this.buttonPanel.add(this.previousButton, new GridConstraints(2, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 12), 0, 0));
    this.buttonPanel.add(this.spacerPanel, new GridConstraints(3, 0, 1, 1, 1.0D, 0.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
    this.buttonPanel.add(this.resetButton, new GridConstraints(5, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
    this.buttonPanel.add(this.helpButton, new GridConstraints(6, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 6, 0, 0), 0, 0));
    this.buttonPanel.add(this.helpLabel, new GridConstraints(6, 1, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 6, 0, 0), 0, 0));
    this.treeScroller.getViewport().add(this.alarmTree, null);
  }

  protected ModelIdentifier[] createItems()
  {
    // A single key. onEvent fetches the model registered under it.
    return new ModelIdentifier[] { this.alarmKey };
  }

  public void onEvent(BindingRegistry registry)
  {
    wmt.common.components.TreeView localTreeModel = (wmt.common.components.TreeView)registry.findByModel(this.alarmKey);
    // Checked before being stored, since most methods below call the model without their own null
    // check.
    Preconditions.requireNonNull(localTreeModel);
    this.alarmService = localTreeModel;
    addListener(registry);
  }

  public void handleEvent(wmt.common.framework.ListenerRegistry source, wmt.common.framework.Attributes2 change)
  {
    // Read once for the card, enabling and help steps. The source branch below reads it again.
    boolean flag = this.alarmService.isActive6();

    updateCard();
    this.enablingLayout.setEnabled(flag);

    if (flag) {
      // Help state is recomputed only while active, because updateHelp queries the model and the
      // current selection.
      updateHelp();
    }

    if (source == this.alarmService)
    {
      if (this.alarmService.isActive6())
      {
        this.alarmTree.setModel(this.alarmService.getText());
        // Removing first keeps the listener registered only once on the selection model, even when
        // a model is installed again.
        this.alarmTree.getSelectionModel().removeTreeSelectionListener(this.selectionListener);
        this.alarmTree.getSelectionModel().addTreeSelectionListener(this.selectionListener);
      }
      // Brings the card in line with the state after any model install.
      updateCard();
    }
  }

  protected void onActivate()
  {
    expandActiveAlarms();
  }

  /**
   * While inactive, the tree shows the placeholder model. handleEvent installs the service model
   * again.
   */
  protected void onDeactivate()
  {
    this.alarmTree.setModel(this.placeholderModel);
  }

  void updateHelp()
  {
    // Three outcomes. With no help available, the message is "Help not installed.". With no
    // selection, or a node with no entry, it is "No entry for this alarm.". A node with an entry
    // gives an empty message and enables the button.
    boolean flag;
    if (this.alarmService.getItems()) {
      Object selected = this.alarmTree.getSelectedNode();
      String message = "";
      if (selected != null)
      {
        if (this.alarmService.isExpanded(this.alarmTree.getSelectedNode()))
        {
          flag = true;
        }
        else
        {
          flag = false;
          message = "No entry for this alarm.";
        }
      }
      else
      {
        flag = false;
        message = "No entry for this alarm.";
      }

      this.helpLabel.setText(message);
    }
    else
    {
      flag = false;

      this.helpLabel.setText("Help not installed.");
    }

    // The label is visible exactly when the help button is disabled, so one of the two explains
    // the help state.
    this.helpLabel.setVisible(!flag);
    this.enablingLayout.setComponentEnabled(this.helpButton, flag);
    this.helpButton.setToolTipText("Show help for selected alarm.");
  }

  protected void updateCursor(boolean enabled)
  {
    super.updateCursor(enabled);
    // The card is refreshed as well, so it follows the model's current isActive6.
    this.enablingLayout.setActive(enabled);
    this.unavailableLabel.setEnabled(enabled);

    updateCard();
  }

  private void updateCard()
  {
    boolean flag = this.alarmService.isActive6();

    if (flag)
      this.cardLayout.show(this.cardPanel, "Alarm Scroller");
    else
      this.cardLayout.show(this.cardPanel, "Alarm Unavailable Scroller");
  }

  public void actionPerformed(ActionEvent event)
  {
    if (event.getSource() == this.resetButton)
    {
      // The only branch that guards against a missing model. The others assume onEvent has run.
      if (this.alarmService != null)
        this.alarmService.getComboBoxModel();
    }
    else if (event.getSource() == this.closeUpButton)
    {
      expandActiveAlarms();
    }
    else if (event.getSource() == this.nextButton)
    {
      selectNextAlarm();
    }
    else if (event.getSource() == this.previousButton)
    {
      selectPreviousAlarm();
    }
    else if (event.getSource() == this.helpButton)
    {
      // Passes the selected node as it is, which is null when nothing is selected.
      this.alarmService.expand(this.alarmTree.getSelectedNode());
    }
  }

  void expandActiveAlarms()
  {
    if (this.alarmService.isActive6())
    {
      // Paths of the alarms the model reports as active.
      TreePath[] alarm = this.alarmService.getItems2();

      // Collapsing first drops earlier expansions. The tree then opens to depth 2, and each active
      // alarm's parent path is expanded so the alarm node itself is shown. For example, two active
      // alarms under different branches leave both branches open while the rest stay at depth 2.
      this.alarmTree.collapseAll();
      this.alarmTree.expandToLevel(2);

      if (alarm.length > 0)
        for (int i = 0; i < alarm.length; i++)
          this.alarmTree.expandPath(alarm[i].getParentPath());
    }
  }

  void selectNextAlarm()
  {
    if (this.alarmService.isActive6())
    {
      // The model computes the next alarm path from the current selection. A null result leaves
      // the selection unchanged.
      TreePath localTreePath = this.alarmService.convert(this.alarmTree.getSelectedNode());
      if (localTreePath != null)
      {
        // Scrolls before selecting, so the newly selected node is on screen.
        this.alarmTree.scrollPathToVisible(localTreePath);
        this.alarmTree.setSelectionPath(localTreePath);
      }
    }
  }

  void selectPreviousAlarm()
  {
    if (this.alarmService.isActive6())
    {
      // Same steps as selectNextAlarm, with getPathForRow computing the previous path from the
      // current selection.
      TreePath localTreePath = this.alarmService.getPathForRow(this.alarmTree.getSelectedNode());
      if (localTreePath != null)
      {
        this.alarmTree.scrollPathToVisible(localTreePath);
        this.alarmTree.setSelectionPath(localTreePath);
      }
    }
  }
}
