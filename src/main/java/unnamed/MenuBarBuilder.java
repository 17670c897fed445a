/*
 * Assembles a frame's menu bar and toolbar. Menus are added in bar order, and every item call adds
 * to the most recently added menu, so call order decides placement. install first calls the
 * owner's handle with this builder, so setOwner must come first. It then expects at least one
 * menu, places all menus and the toolbar panel in a new JMenuBar, and sets that bar on the frame.
 * addItem lazily creates a "New" submenu at the top of the File menu and rebuilds it from items
 * grouped by LaunchMode.
 */
package unnamed;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;

import wmt.common.app.BrandingConfig;
import wmt.common.app.AppPreferences;

/**
 * Builder for application menus and toolbar.
 */
public final class MenuBarBuilder {

    /**
     * Shared registry that addMenuItem uses to resolve action keys to Action objects.
     */
    private final ActionRegistry actionFactory = ActionRegistry.getInstance();
    /**
     * MnemonicMenu instances in bar order; the last one receives addMenuItem and addMenuSeparator
     * calls.
     */
    final List menus = new ArrayList();
    /**
     * The static label is initialized when the class loads, before any instance field, so this
     * menu always gets the full "New ..." text.
     */
    private final MnemonicMenu newMenu = new MnemonicMenu(newMenuLabel, 'N');
    /**
     * TreeMap keyed by LaunchMode, so groups are shown in the keys' natural order whatever order
     * they were added in.
     */
    private final SortedMap itemGroups = new TreeMap();
    private MenuBarPopulator owner;
    private final JPanel toolbar = new JPanel(new BorderLayout());

    private static final String newMenuLabel = "New " + BrandingConfig.getApplicationShortName();

    public MenuBarBuilder() {
        // The panel is transparent with a 4-pixel empty border on every side.
        this.toolbar.setOpaque(false);
        this.toolbar.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
    }

    public final void setOwner(MenuBarPopulator frame) {
        this.owner = frame;
    }

    public final void install(JFrame frame) {
        assert this.owner != null;
        this.owner.handle(this);

        assert !this.menus.isEmpty();
        JMenuBar bar = new JMenuBar();
        bar.setName("mainMenuBar");
        for (int i = 0; i < this.menus.size(); i++) {
            MnemonicMenu menu = (MnemonicMenu) this.menus.get(i);
            bar.add(menu);
        }

        // The toolbar goes after the last menu, using a constraint built from the menu count.
        Object c = new GridBagHelper(this.menus.size(), 0).build();
        bar.add(this.toolbar, c);
        frame.setJMenuBar(bar);
        // The key listener is installed only when setting S is off, while the Debug menu appears
        // only when it is on.
        if (!AppPreferences.isSettingS()) {
            frame.addKeyListener(new MenuKeyListener(this, frame, bar));
        }
    }

    public final void setToolbarContent(ToggleOwner toggle, JComponent bar) {
        // Clearing first means repeated calls replace the toolbar content rather than stacking it.
        this.toolbar.removeAll();
        JPanel p = new JPanel(new BorderLayout(4, 0));
        p.add(toggle.getComponent(), BorderLayout.EAST);
        p.add(bar, BorderLayout.WEST);
        this.toolbar.add(p, BorderLayout.EAST);
    }

    public final void addItem(String label, LaunchMode group, ResponseHandler listener,
            Object context) {
        Preconditions.check(label, listener);
        // The "New" submenu is put at the top of the File menu only once.
        MenuElement filePopup = this.findFileMenu().getSubElements()[0];
        JMenuItem existing = null;
        for (int i = 0; i < filePopup.getSubElements().length; i++) {
            JMenuItem candidate = (JMenuItem) filePopup.getSubElements()[i];
            if (candidate.getText().equals(newMenuLabel)) {
                existing = candidate;
                break;
            }
        }
        if (existing == null) {
            this.findFileMenu().insert(this.newMenu, 0);
            this.findFileMenu().insertSeparator(1);
        }
        if (!this.itemGroups.containsKey(group)) {
            this.itemGroups.put(group, new ArrayList());
        }
        // Items with the same group keep their insertion order, and the whole submenu is
        // regenerated after each addition.
        List list = (List) this.itemGroups.get(group);
        list.add(new ActionBinding(label, listener, context));
        this.rebuildMenu();
    }

    public final void setItemEnabled(String label, boolean enabled) {
        // newMenu's sub-element is its popup, which findItem searches. An unknown label changes
        // nothing, apart from tripping the assertion when assertions are enabled.
        JMenuItem item = this.findItem(label, this.newMenu.getSubElements());
        if (item == null) {
            assert false;
        } else {
            item.setEnabled(enabled);
        }
    }

    private void rebuildMenu() {
        // Example: groups A:[x, y] and B:[z] produce x, y, separator, z, with no separator after
        // the last group.
        this.newMenu.removeAll();
        Iterator it = this.itemGroups.values().iterator();
        while (it.hasNext()) {
            List list = (List) it.next();
            for (int i = 0; i < list.size(); i++) {
                ActionBinding item = (ActionBinding) list.get(i);
                this.newMenu.add(item);
            }
            if (it.hasNext()) {
                this.newMenu.addSeparator();
            }
        }
    }

    private JMenuItem findItem(String label, MenuElement[] elements) {
        assert label != null;
        for (int i = 0; i < elements.length; i++) {
            if (elements[i] instanceof JPopupMenu) {
                // The search descends into the first popup it meets and returns that result
                // without checking later elements.
                JPopupMenu menu = (JPopupMenu) elements[i];
                return this.findItem(label, menu.getSubElements());
            }
            if (elements[i] instanceof JMenuItem) {
                JMenuItem item = (JMenuItem) elements[i];
                if (label.equals(item.getText())) {
                    return item;
                }
            }
        }
        return null;
    }

    public final void addMenu(String menuName, char mnemonic) {
        // The default component name is the menu name plus "Menu", for example "File" becomes
        // "FileMenu", which findFileMenu relies on.
        this.addMenu(menuName, mnemonic, "" + menuName + "Menu");
    }

    public final void addMenu(String menuName, char mnemonic, String menuId) {
        MnemonicMenu menu = new MnemonicMenu(menuName, mnemonic);
        menu.setName(menuId);
        this.menus.add(menu);
    }

    public final void addMenuItem(String contextName) {
        // The same key selects the action and forms the component name, for example "FileExit"
        // becomes "FileExitMenuItem".
        this.addMenuItem(contextName, "" + contextName + "MenuItem");
    }

    public final void addMenuItem(String action, String custom) {
        MnemonicMenu menu = this.lastMenu();
        Action menuAction = this.actionFactory.getAction(action);
        addActionItem(menuAction, custom, menu);
    }

    private static void addActionItem(Action action, String name, JMenu menu) {
        ActionMenuItem item = new ActionMenuItem(action);
        item.setName(name);
        menu.add(item);
    }

    public final void addMenuSeparator() {
        this.lastMenu().addSeparator();
    }

    public final void addFileMenu(boolean includeBackupRestore) {
        this.addMenu("File", 'F');
        this.addMenuItem("FileRefreshAll");
        this.addMenuItem("FileCommitAll");
        this.lastMenu().addSeparator();
        this.addMenuItem("FileBackPage");
        this.addMenuItem("FileForwardPage");
        this.lastMenu().addSeparator();
        // Backup and Restore, with their trailing separator, are added only on request.
        if (includeBackupRestore) {
            this.addMenuItem("FileBackup");
            this.addMenuItem("FileRestore");
            this.lastMenu().addSeparator();
        }
        this.addMenuItem("FileExit");
    }

    private JMenu findFileMenu() {
        for (int i = 0; i < this.menus.size(); i++) {
            JMenu menu = (JMenu) this.menus.get(i);
            if (menu.getName().equals("FileMenu")) {
                return menu;
            }
        }
        assert false;
        return null;
    }

    public final void addEditMenu() {
        this.addMenu("Edit", 'E');
        this.addMenuItem("EditCut");
        this.addMenuItem("EditCopy");
        this.addMenuItem("EditPaste");
        this.lastMenu().addSeparator();
        this.addMenuItem("EditPreferences");
    }

    public final void addHelpMenu() {
        this.addMenu("Help", 'H');
        this.addMenuItem("HelpEclipseManual");
        this.addMenuItem("HelpPortalManual");
        this.addMenuItem("HelpContextSensitive");
        this.lastMenu().addSeparator();
        this.addMenuItem("HelpCustomerSupport");
        // The About item uses an explicit component name instead of one derived from its action
        // key.
        this.addMenuItem("HelpAboutWMT", "aboutPortalMenuItem");
    }

    public final void addDebugMenuIfEnabled() {
        if (!AppPreferences.isSettingS()) {
            return;
        }
        this.addDebugMenu();
    }

    /**
     * Package-visible, so it can be called directly, without the preference check in
     * addDebugMenuIfEnabled. Each handler receives this builder.
     */
    final void addDebugMenu() {
        this.addMenu("Debug", 'b');
        this.addMenuItem("DebugViewLog");
        Action action = new ActionBinding("Window Size...", new WindowSizeMenuHandler(this), null, 83);
        addActionItem(action, "WindowSizeDebugger", this.lastMenu());
        action = new ActionBinding("Protocol Commander...", new CommanderStopHandler(this), null, 80);
        addActionItem(action, "ProtocolCommander", this.lastMenu());
        action = new ActionBinding("Session Table...", new ResetListener(this), null, 84);
        addActionItem(action, "SessionTable", this.lastMenu());
        action = new ActionBinding("MIB debug", new MibDebugHandler(this), null, 77);
        addActionItem(action, "MibDebug", this.lastMenu());
        action = new ActionBinding("Garbage Collect", new GarbageCollectAction(this), null, 71);
        addActionItem(action, "GC", this.lastMenu());
    }

    private MnemonicMenu lastMenu() {
        // At least one menu must have been added before any item or separator call.
        assert this.menus.size() > 0;
        MnemonicMenu menu = (MnemonicMenu) this.menus.get(this.menus.size() - 1);
        assert menu != null;
        return menu;
    }
}
