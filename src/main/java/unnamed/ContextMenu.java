package unnamed;

import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

import wmt.common.framework.Element2;

/**
 * Builds a popup from a fixed set of named menu items plus any registered contributors, each
 * contributor's items set off by a separator.
 */
public final class ContextMenu {

  public static final String[] menuItemNames = new String[] {
    "DiagProblemsActiveAlarms", "ConfEditPlugins", "DiagSystemControls", "DiagParts",
    "DiagPerformanceMonitor", "DiagHistory"
  };
  public static final String[] summaryMenuItemNames = new String[] {
    "DiagTerminalSummary", "DiagProblemsActiveAlarms", "DiagProblemsEventBrowser"
  };

  private final ContextMenuBuilder menuActions;
  /**
   * A set, so adding the same contributor twice has no effect; its iteration order, and so the
   * order of contributor sections, is not defined.
   */
  private final Set providers = new HashSet();

  public ContextMenu(String[] menuItemNames) {
    this(menuItemNames, true);
  }

  public ContextMenu(String[] menuItemNames, boolean showMenuIcon) {
    menuActions = new ContextMenuBuilder(menuItemNames, showMenuIcon);
  }

  public final void addProvider(MenuComponentProvider provider) {
    providers.add(provider);
  }

  /**
   * Shows the context menu.
   * 
   * @param event
   *            Mouse event that caused the context menu to be shown.
   *            Used to determine placement.
   * @param activationContext
   *            Element for which the menu items are created.
   * @param modifiers
   *            Context passed along to the menu item providers.
   */
  public final void showMenu(MouseEvent event, Element2 activationContext, 
      ReferenceMap modifiers) {
    // Consumed first so other listeners on the same component do not also react to this mouse
    // event.
    event.consume();

    final JPopupMenu menu = new JPopupMenu();
    addComponents(menu, menuActions.createComponents(activationContext, modifiers));

    for (Iterator iter = providers.iterator(); iter.hasNext();) {
      MenuComponentProvider element = (MenuComponentProvider) iter.next();
      JComponent[] components = element.createComponents(activationContext,
          modifiers);
      
      // A separator is added only when a contributor returns items, so empty contributors leave no
      // stray separators.
      if (components.length > 0) {
        menu.addSeparator();
      }
      addComponents(menu, components);
      
    }

    // Placement uses the event's source component and coordinates relative to it.
    menu.show(event.getComponent(), event.getX(), event.getY());
  }

  private static void addComponents(JPopupMenu menu,
      JComponent[] components) {
    for (int i = 0; i < components.length; i++) {
      menu.add(components[i]);
    }
  }

  /**
   * Consumes the click and activates the menu actions for the given element.
   * 
   * @param event
   *            Mouse click on event source.
   * @param activationContext
   *            Element the menu actions are activated for.
   */
  public final void handleClick(MouseEvent event, Element2 activationContext) {
    event.consume();
    menuActions.activate(activationContext);
  }

}
