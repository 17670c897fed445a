/*
 * When invoked, clears the owner panel's status if the data source is not active, and otherwise
 * shows the source's current value, cast to CodedEnum, on the panel.
 */
package unnamed;

final class ConditionalCallback implements Callback2 {

    private DataSource state;

    private StatusLabelPanel owner;

    ConditionalCallback(StatusLabelPanel panel, DataSource state) {
        this.owner = panel;
        this.state = state;
    }

    public final void getItems2() {
        if (!this.state.isActive4()) {
            StatusLabelPanel.clearStatus(this.owner);
            return;
        }
        CodedEnum code = (CodedEnum) this.state.getValue();
        StatusLabelPanel.showStatus(this.owner, code);
    }
}
