/*
 * Makes fixed MenuBarBuilder calls whose order is the menu order on the bar; the two security
 * items follow addMenu so they sit under Configuration.
 */
package unnamed;

/**
 * Builds the configuration menu bar: File, Edit, Configuration with two security items, then Help.
 */
public final class AdminMenuBuilder implements MenuBarPopulator
{
    @Override
    public final void handle(final MenuBarBuilder menuBarBuilder) {
        menuBarBuilder.addFileMenu(false);
        menuBarBuilder.addEditMenu();
        menuBarBuilder.addMenu("Configuration", 'C');
        menuBarBuilder.addMenuItem("ConfEditEnableSecurity");
        menuBarBuilder.addMenuItem("ConfEditSecurity");
        menuBarBuilder.addHelpMenu();
    }
}
