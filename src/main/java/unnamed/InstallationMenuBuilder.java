/*
 * Fills a menu bar for the installation role: File and Edit menus, then Installation,
 * Configuration and Diagnostics menus of named items, then Help and a debug menu that the builder
 * adds only when enabled. Each menu is followed by the items and separators added before the next
 * addMenu call, so the order of calls sets what appears where.
 */
package unnamed;

/**
 * Menu builder for device installation role.
 */
public final class InstallationMenuBuilder extends Object
        implements
            MenuBarPopulator {

    private final boolean licensed;

    public InstallationMenuBuilder(boolean aBoolean) {
        licensed = aBoolean;
    }

    /**
     * @param builder with which menus appended.
     */
    public final void handle(MenuBarBuilder builder) {
        builder.addFileMenu(true);
        builder.addEditMenu();

        builder.addMenu("Installation", 'I');
        builder.addMenuItem("InstLicensing");
        builder.addMenuItem("AsBuiltReport");

        builder.addMenu("Configuration", 'C');
        builder.addMenuItem("ConfEditInformation");
        builder.addMenuItem("ConfEditPlugins");
        builder.addMenuItem("ConfEditProtection");
        builder.addMenuItem("ConfEditCircuits");
        builder.addMenuItem("ConfEditNetworking");
        builder.addMenuItem("ConfAlarmActions");
        builder.addMenuItem("ConfEditTime");
        builder.addMenuSeparator();
        builder.addMenuItem("ConfSoftwareManagement");

        // The security item and its separator follow software management only when the builder was
        // constructed with licensed true.
        if (licensed) {
            builder.addMenuSeparator();
            builder.addMenuItem("ConfEditEnableSecurity");
        }

        // This menu, like the event browser item below, gets an extra string argument that the
        // other menus and items do not.
        builder.addMenu("Diagnostics", 'D', "diagnosticsMenu");
        builder.addMenuItem("DiagTerminalSummary");
        builder.addMenuSeparator();
        builder.addMenuItem("DiagSystemControls");
        builder.addMenuItem("DiagHistory");
        builder.addMenuItem("DiagPerformanceMonitor");

        builder.addMenuItem("DiagProblemsActiveAlarms");
        builder.addMenuItem("DiagParts");
        builder.addMenuSeparator();
        builder.addMenuItem("DiagCircuitLoopbacks");

        builder.addMenuItem("DiagProblemsEventBrowser", "eventBrowserMenuItem");
        builder.addMenuSeparator();
        builder.addMenuItem("DiagSoftwareReset");

        builder.addHelpMenu();
        builder.addDebugMenuIfEnabled();
    }
}
