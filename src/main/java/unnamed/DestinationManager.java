/*
 * Wraps a delegate view and shows a content panel chosen by the card type of the selected item.
 * Panels are registered per CardType through addPanel and addPanels, each built as a
 * ComponentPanelScreen sharing the owner and resources; a default panel and an empty fallback
 * cover items with no entry. setHelp attaches a selection listener and starts a ProgressTracker
 * with two tasks, one for the delegate and one saved for later. showPanelFor picks the panel for a
 * selection, and finishSelection detaches the listener and passes the saved task to the active
 * panel. Most other calls go to the delegate first, then to the active panel if one is set.
 */
package unnamed;

import java.awt.Component;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import portal.help.HelpTopic;
import wmt.common.framework.CardType;
import wmt.common.framework.ProgressTracker;
import wmt.common.framework.TrackerEventListener;
import wmt.common.framework.Component2;

public final class DestinationManager implements ViewPanel {
  private final ReservedHolder owner;
  private final SessionPanel resources;
  final NavigationItem navigation;
  Component2 currentItem;
  final PluginConfigView selectionNotifier;
  /**
   * Maps CardType to ComponentPanelScreen; putPanel rejects duplicate keys when assertions are on.
   */
  final Map panelsByItem;
  ComponentPanelScreen activePanel;
  ComponentPanelScreen defaultPanel;
  /**
   * Built in the constructor around an EmptyModelPanel; it is used when neither a registered panel
   * nor a default panel applies.
   */
  final ComponentPanelScreen fallbackPanel;
  private final ViewPanel delegate;
  ScreenIdentifier pendingEvent;
  /**
   * The second tracker task from setHelp, held until finishSelection hands it to the active panel.
   */
  TrackerEventListener selectedItem;
  final ValueBinder selectionListener;
  /**
   * True when assertions are disabled for this class; each assertion check tests it first.
   */
  static boolean assertionsDisabled;

  public DestinationManager(String name, NavigationItem title, Component container, ReservedHolder owner,
                            SessionPanel resources, ScreenModelHandler[] handlers, PluginConfigView notifier) {
    super();
    currentItem = null;
    panelsByItem = new HashMap();
    selectionListener = new ValueBinder(this);
    ArgumentChecks.require(owner, resources, notifier);
    this.owner = owner;
    this.resources = resources;
    this.navigation = title;
    selectionNotifier = notifier;
    delegate = new HelpEnabledComponent(name, title, container, owner, resources, handlers, portal.help.HelpTopic.MISSING);
    EmptyModelPanel emptyHandler = new EmptyModelPanel();
    fallbackPanel = createPanel(emptyHandler, emptyHandler, portal.help.HelpTopic.MISSING);
  }

  public final String getText() {
    return delegate.getText();
  }

  public final Component getComponent() {
    return delegate.getComponent();
  }

  public final void setHelp(TrackerEventListener callback) {
    // The listener is attached before the tracker starts; the second task is stored for
    // finishSelection, which removes this listener and passes that task to the active panel.
    selectionNotifier.addListener(selectionListener);
    ProgressTracker tracker = new ProgressTracker();
    tracker.addListener(callback);
    final TrackerEventListener delegateCallback = tracker.newTask();
    selectedItem = tracker.newTask();
    tracker.start();
    pendingEvent = null;
    delegate.setHelp(delegateCallback);
  }

  public final void refresh() {
    delegate.refresh();
    fallbackPanel.refresh();
    if (defaultPanel != null) {
      defaultPanel.refresh();
    }

    ViewPanel panel;

    // The update clause refreshes each panel after the body casts it, so every registered panel is
    // refreshed once, and an empty map refreshes none.
    for (Iterator iterator = panelsByItem.values().iterator(); iterator.hasNext(); panel.refresh()) {
      panel = (ViewPanel) iterator.next();
    }
  }

  public final void addPanels(CardType[] identifiers, AbstractModelPanel handler, HelpTopic helpTopic) {
    addPanels(identifiers, handler, false, helpTopic);
  }

  public final void addPanels(CardType[] identifiers, AbstractModelPanel handler, boolean disconnectFlag, HelpTopic helpTopic) {
    addPanels(identifiers, handler, handler, disconnectFlag, helpTopic);
  }

  /**
   * Registers one panel per identifier, all sharing the same container and handler; a repeated
   * identifier trips the assertion in putPanel.
   */
  public final void addPanels(CardType[] identifiers, Component container, ScreenModelHandler handler, boolean disconnectFlag, HelpTopic helpTopic) {
    ArgumentChecks.require(identifiers);

    for (int i = 0; i < identifiers.length; i++) {
      putPanel(identifiers[i], container, handler, disconnectFlag, helpTopic);
    }
  }

  public final void addPanel(CardType identifier, AbstractModelPanel handler, HelpTopic helpTopic) {
    final boolean disconnectFlag = false;
    final CardType cardType = identifier;
    putPanel(cardType, handler, handler, disconnectFlag, helpTopic);
  }

  public final void addPanel(CardType identifier, Component container, ScreenModelHandler handler, HelpTopic helpTopic) {
    putPanel(identifier, container, handler, false, helpTopic);
  }

  private void putPanel(CardType identifier, Component container, ScreenModelHandler handler, boolean disconnectFlag, HelpTopic helpTopic) {
    ArgumentChecks.require(identifier, container, handler);

    // With assertions enabled, a duplicate identifier throws AssertionError; with them disabled,
    // HashMap.put replaces the earlier panel.
    if (!assertionsDisabled && panelsByItem.containsKey(identifier)) {
      throw new AssertionError();
    }
    else {
      ComponentPanelScreen panel = createPanel(container, handler, disconnectFlag, helpTopic);
      panelsByItem.put(identifier, panel);
    }
  }

  public final void setDefaultPanel(AbstractModelPanel handler) {
    setDefaultPanelAt(handler, portal.help.HelpTopic.MISSING);
  }

  public final void setDefaultPanelAt(AbstractModelPanel handler, HelpTopic helpTopic) {
    ArgumentChecks.require(handler);
    // Replaces any previous default panel; the default is used for items whose card type has no
    // registered panel.
    defaultPanel = createPanel(handler, handler, helpTopic);
  }

  public final void setContent(MainFrame frame, ScreenIdentifier identifier) {
    selectionNotifier.handle(identifier);
    delegate.setContent(frame, identifier);
  }

  public final void addContent(MainFrame parentFrame) {
    delegate.addContent(parentFrame);
  }

  public final HelpTopic getHelp() {
    // activePanel stays null until showPanelFor runs, so this needs a prior selection.
    return activePanel.getHelp();
  }

  public final void setEnabled(boolean flag) {
    delegate.setEnabled(flag);

    if (activePanel != null) {
      activePanel.setEnabled(flag);
    }

  }

  public final void reset() {
    delegate.reset();

    if (activePanel != null) {
      activePanel.reset();
    }

  }

  private ComponentPanelScreen createPanel(Component container, ScreenModelHandler handler, HelpTopic helpTopic) {
    return createPanel(container, handler, false, helpTopic);
  }

  private ComponentPanelScreen createPanel(Component container, ScreenModelHandler handler, boolean disconnectFlag, HelpTopic helpTopic) {
    if (!assertionsDisabled && (container == null || handler == null)) {
      throw new AssertionError();
    }
    else {
      return new ComponentPanelScreen(this, container, owner, resources, new ScreenModelHandler[] {
          handler
      }, disconnectFlag, helpTopic);
    }
  }

  static boolean hasPanelFor(DestinationManager manager, Component2 item) {
    boolean found = false;
    // Compares each registered key with == rather than equals.
    for (CardType identifier : (Set<CardType>) manager.panelsByItem.keySet()) {
      if (item.getConfig() == identifier) {
        found = true;
        break;
      }
    }
    return found;
  }

  static void showPanelFor(DestinationManager manager, ScreenIdentifier event) {
    // A null value skips the map lookup and falls through to the default or fallback panel.
    manager.currentItem = (Component2) event.getValue();
    Component2 item = manager.currentItem;
    ComponentPanelScreen panel = null;
    if (item != null) {
      panel = (ComponentPanelScreen) manager.panelsByItem.get(item.getConfig());
    }
    // No panel for this item: use the default panel, else the empty one
    if (panel == null) {
      if (manager.defaultPanel != null) {
        panel = manager.defaultPanel;
      }
      else {
        panel = manager.fallbackPanel;
      }
    }
    if (!assertionsDisabled && panel == null) {
      throw new AssertionError();
    }
    manager.activePanel = panel;
    manager.selectionNotifier.showComponent(panel.getComponent(), panel.isReadOnly());
  }

  static void finishSelection(DestinationManager manager) {
    // Needs showPanelFor to have run first, since activePanel is dereferenced here.
    manager.selectionNotifier.removeListener(manager.selectionListener);
    manager.activePanel.setHelp(manager.selectedItem);
  }

  static {
    // desiredAssertionStatus reflects the JVM's assertion settings for this class when it loads.
    assertionsDisabled = !DestinationManager.class.desiredAssertionStatus();
  }
}
