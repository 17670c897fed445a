package unnamed;

final class RepaintAction2 implements Callback2 {
    private SettingsPanel3 panel;

    RepaintAction2(SettingsPanel3 panel) {
        this.panel = panel;
    }

    /**
     * Repaints only the list panel; the data is not reloaded.
     */
    public final void getItems2() {
        this.panel.listPanel.repaint();
    }
}
