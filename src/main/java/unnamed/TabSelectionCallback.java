/*
 * When invoked, shows the tab model selected in the owner's report panel.
 */
package unnamed;

final class TabSelectionCallback implements Callback2 {
    private DeviceReportPanel owner;

    TabSelectionCallback(DeviceReportPanel owner) {
        this.owner = owner;
    }

    public final void getItems2() {
        FieldPairBinder selected;
        // With no tab selected, the model is null and nothing is shown.
        if((selected = this.owner.tabs.getSelectedModel()) != null) {
            DeviceReportPanel.showItem(this.owner, selected);
        }

    }
}
