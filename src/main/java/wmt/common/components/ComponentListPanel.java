package wmt.common.components;

import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JLabel;

import unnamed.ActionRegistry;
import unnamed.CircuitModel;
import unnamed.ContextMenu;
import unnamed.Icons;
import unnamed.MainFrame;
import unnamed.MouseActivationHandler;
import unnamed.NodeMatcher;
import unnamed.Preconditions;
import unnamed.ProtectionPairManager;
import unnamed.RemoteLaunchMenu;
import unnamed.SelectionGroup;
import unnamed.SelectionPanel;
import unnamed.ViewOptions;
import unnamed.ListPanel;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.Attributes2;
import wmt.common.framework.Component2;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;
import wmt.common.framework.ModuleContext;
import wmt.common.framework.ProtectionType;
import wmt.common.framework.TerminalModule;

/**
 * Lists the terminal's protectable components and shows the protection controls for the selected entry.
 */
public final class ComponentListPanel extends LifecycleComponent implements TableSource {
  private final ViewOptions viewOptions = new ViewOptions();
  private final ProtectionControlsPanel controlBar;
  private final ListPanel componentList;

  final ProtectionPairManager componentStore;
  private final SelectionPanel componentSource;
  /** Protection groups currently listed. */
  private TerminalModule[] selectedGroups;

  private ModelSelector nodeFormatter;
  /** Supplies entries for the list's context menu. */
  private RemoteLaunchMenu viewContext;

  public ComponentListPanel(Descriptor descriptor, ProtectionPairManager pairManager, SelectionPanel selectionPanel,
      CircuitModel circuitModel, RemoteLaunchMenu launchMenu) {
    super(descriptor);
    this.controlBar = new ProtectionControlsPanel(this);
    this.nodeFormatter = new ModelSelector();
    JLabel label = new JLabel(
        "The terminal does not have any protectable components.");
    label.setIcon(Icons.information24Icon.getIcon());
    label.setHorizontalAlignment(2);
    label.setVerticalAlignment(1);
    this.componentList = new ListPanel(true, true, false, viewOptions, label);
    ComponentListPanel panel = this;
    // The three models must be non-null; the launch menu may be null and is only handed to the
    // context menu as a provider.
    Preconditions.requireAll(pairManager, selectionPanel, circuitModel);
    this.componentStore = pairManager;
    this.componentSource = selectionPanel;
    this.viewContext = launchMenu;
    // Registering the models as dependants and the selection panel as a reporter is what makes
    // onEvent fire when the selection panel changes.
    this.addDependant((ConnectionHandler) circuitModel);
    this.addDependant((ConnectionHandler) this.componentStore);
    this.addDependant((ConnectionHandler) this.componentSource);
    this.addReporter((ActivityReporter) this.componentSource);
    panel.componentList.setName("componentList");
    panel.componentList.addListener(new SyncListener(panel));
    ContextMenu menu = new ContextMenu(ContextMenu.menuItemNames);
    menu.addProvider(panel.viewContext);
    panel.componentList.addFilter(new MouseActivationHandler(menu));
    // The controls stay hidden until onEvent or onInit selects an entry through notifyManager.
    panel.controlBar.hide();
  }

  /**
   * Shows the protection menu for the given context.
   * 
   * @param gridModel The context the menu is opened for.
   **/
  public final void showMenu(ModuleContext gridModel) {
    // Uses the groups from the last reload; before the first selection event this is the empty
    // array set in onInit.
    new CreateProtectionDialog(gridModel, this.selectedGroups, new SwapListener(this)).show();
    MainFrame.getInstance().requestFocus();
  }

  /**
   * Removes the protection pair identified by the given context and reloads the screen.
   * 
   * @param gridModel Identifies the pair.
   */
  public final void enableComponent(ModuleContext gridModel) {
    // Reloading the screen after each change keeps the listed groups in step with the pair
    // manager.
    this.componentStore.removePair(gridModel.getKey());
    this.releaseDependants();
  }

  /**
   * Reverses the protection pair identified by the given context and reloads the screen.
   * 
   * @param gridModel Identifies the pair.
   */
  public final void disableComponent(ModuleContext gridModel) {
    this.componentStore.reversePair(gridModel.getKey());
    this.releaseDependants();
  }

  /**
   * Returns true if one of the given context's protection types is already shared with the tertiary of a listed
   * group.
   * 
   * @param gridModel The context to check.
   * 
   * @return whether the context is covered.
   */
  public final boolean isCovered(ModuleContext gridModel) {
    // An empty group list never covers anything, so the result is false until the selection panel
    // has reported groups.
    for (int i = 0; i < this.selectedGroups.length; i++) {
      TerminalModule group = this.selectedGroups[i];
      ProtectionType[] types = gridModel.getProtectionTypes();
      for (int j = 0; j < types.length; j++) {
        // The context is compared against each group's tertiary, so a context that is itself that
        // tertiary is never counted as covered.
        if (coversType(gridModel, group.getTertiary(), types[j])) {
          return true;
        }
      }
    }
    return false;
  }

  /** True if the two distinct, ready contexts share the given protection type. */
  static boolean coversType(ModuleContext tertiary, ModuleContext candidate, ProtectionType type) {
    // A context never covers itself, and either side not being ready also yields false.
    return tertiary == candidate || !tertiary.getState().isOk() || !candidate.getState().isOk() ? false
        : checkArray(type, tertiary.getProtectionTypesWith(candidate));
  }

  /**
   * Returns true if the given list contains the given type.
   * 
   * @param type The type we're checking for.
   * @param typeList The types to search.
   * 
   * @return true if the list has the given type.
   */
  private static boolean checkArray(ProtectionType type, ProtectionType[] typeList) {
    for (int i = 0; i < typeList.length; i++) {
      ProtectionType candidate = typeList[i];
      // Types are compared by identity, not equals.
      if (candidate == type) return true;
    }
    return false;
  }

  /**
   * Fires the "ReloadScreen" action.
   */
  final void releaseDependants() {
    ActionRegistry.getInstance().fireAction("ReloadScreen", this);
  }

  /**
   * Shows the controls for the selected list entry, or hides them when nothing is selected.
   */
  final void notifyManager() {
    Component2 item = this.componentList.getSelected();
    if (item == null) {
      this.controlBar.hide();
    } else {
      TerminalModule manager;
      ModuleContext gridModel;
      if (item instanceof TerminalModule) {
        // A selected group row shows its tertiary context.
        gridModel = (manager = (TerminalModule) item).getTertiary();
      } else {
        // A child row shows the primary when it is the parent's group node, otherwise the
        // secondary; the parent is assumed to be a TerminalModule.
        gridModel = (manager = (TerminalModule) item.getParent()).getGroup() == item ? manager.getPrimary()
            : manager.getSecondary();
      }

      this.controlBar.refresh(gridModel);
      this.controlBar.setActivePanel(this.nodeFormatter.selectModel(manager));
    }
  }

  /** Reloads the list when the selection panel changes. */
  protected final void onEvent(Attributes2 event) {
    if (event.getSource() == this.componentSource) {
      ComponentListPanel panel = this;
      // The list is rebuilt from the selection panel's groups on every change, and the first entry
      // is selected so the controls match it.
      panel.selectedGroups = panel.componentSource.getComboBoxModel();
      panel.componentList.setTitle("Right click for menu");
      panel.componentList.setItems(Arrays.asList(panel.selectedGroups), new SelectionGroup(),
          NodeMatcher.DEFAULT);
      panel.componentList.selectFirst();
      panel.notifyManager();
    }
  }

  public final JComponent getItems2() {
    return this.componentList;
  }

  public final JComponent reset() {
    return this.controlBar;
  }

  public final void clearRegistrations() {
    this.controlBar.deactivate();
  }

  protected final void onInit() {
    ComponentListPanel panel = this;
    // Starting with an empty array keeps isCovered and showMenu from reading a null group list.
    panel.selectedGroups = new TerminalModule[0];
    panel.componentList.setItems(Arrays.asList(panel.selectedGroups), new SelectionGroup(),
        NodeMatcher.NONE);
    panel.notifyManager();
    // The list is set up before the superclass runs its own initialisation.
    super.onInit();
  }
}
