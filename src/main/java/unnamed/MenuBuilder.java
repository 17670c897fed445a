/*
 * Fills a menu bar through MenuBarBuilder calls in a fixed order. File and Edit come first, then
 * Installation, Configuration and Diagnostics with their items, then Help and the debug menu call.
 * Three inputs switch single items: the terminal binding's hasLocation, showEnableSecurity and
 * showLicensing. Each item is added after the addMenu call of its own section, so the order of
 * calls sets the layout.
 */
package unnamed;

public final class MenuBuilder implements MenuBarPopulator {

    private final boolean showLicensing;
    private final TerminalBinding info;
    private final boolean showEnableSecurity;

    public MenuBuilder(boolean showLicensing, TerminalBinding info, boolean showEnableSecurity) {
        this.showLicensing = showLicensing;
        this.info = info;
        this.showEnableSecurity = showEnableSecurity;
    }

    // ==================================================================
    // @FILE
    // ==================================================================
    public final void handle(MenuBarBuilder menuBar) {
        // ==============================================================
        // generate the menu
        // --------------------------------------------------------------
        menuBar.addFileMenu(true);
        menuBar.addEditMenu();
        // ==============================================================
        // @INST
        // ==============================================================
        menuBar.addMenu("Installation", 'I');
        // The InstLicensing item depends on the terminal binding's hasLocation, not on
        // showLicensing.
        if (this.info.hasLocation()) {
            menuBar.addMenuItem("InstLicensing");
        }
        menuBar.addMenuItem("AsBuiltReport");
        // ==============================================================
        // @CONF
        // ==============================================================
        menuBar.addMenu("Configuration", 'C');
        menuBar.addMenuItem("ConfEditInformation");
        menuBar.addMenuItem("ConfEditPlugins");
        // showEnableSecurity controls the ConfEditUnitProtection item, while showLicensing further
        // down controls ConfEditEnableSecurity.
        if (this.showEnableSecurity) {
            menuBar.addMenuItem("ConfEditUnitProtection");
        }
        menuBar.addMenuItem("ConfEditCircuits");
        menuBar.addMenuItem("ConfEditNetworking");
        menuBar.addMenuItem("ConfAlarmActions");
        menuBar.addMenuItem("ConfEditTime");
        menuBar.addMenuSeparator();
        menuBar.addMenuItem("ConfSoftwareManagement");
        // The separator sits inside the check, so no trailing separator follows Software
        // Management when the item is off.
        if (this.showLicensing) {
            menuBar.addMenuSeparator();
            menuBar.addMenuItem("ConfEditEnableSecurity");
        }
        // ==============================================================
        // @DIAG
        // ==============================================================
        menuBar.addMenu("Diagnostics", 'D', "diagnosticsMenu");
        menuBar.addMenuItem("DiagTerminalSummary");
        menuBar.addMenuSeparator();
        menuBar.addMenuItem("DiagSystemControls");
        menuBar.addMenuItem("DiagHistory");
        menuBar.addMenuItem("DiagPerformanceMonitor");
        menuBar.addMenuItem("DiagProblemsActiveAlarms");
        menuBar.addMenuItem("DiagParts");
        menuBar.addMenuSeparator();
        // Apart from the Diagnostics menu itself, this is the only entry passed a second name
        // string.
        menuBar.addMenuItem("DiagProblemsEventBrowser", "eventBrowserMenuItem");
        menuBar.addMenuSeparator();
        // Software Reset ends the Diagnostics menu and is set apart by the separator before it.
        menuBar.addMenuItem("DiagSoftwareReset");
        // ==============================================================
        // @HELP
        // ==============================================================
        menuBar.addHelpMenu();
        // ==============================================================
        // @DEBUG
        // ==============================================================
        menuBar.addDebugMenuIfEnabled();
    }

}
