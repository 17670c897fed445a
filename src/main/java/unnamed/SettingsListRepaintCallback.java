/*
 * Callback that, when invoked through getItems2, repaints the list panel of the SettingsPanel3 it
 * holds.
 */
package unnamed;

final class SettingsListRepaintCallback implements Callback2 {
    private SettingsPanel3 panel;

    SettingsListRepaintCallback(SettingsPanel3 panel) {
        this.panel = panel;
    }

    /**
     * Repaints only the list panel; the data is not reloaded.
     */
    public final void getItems2() {
        this.panel.listPanel.repaint();
    }
}
