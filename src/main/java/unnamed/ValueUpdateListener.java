package unnamed;

// Listener copying the field value to the model
final class ValueUpdateListener implements ValueListener4 {
    private DhcpServerPanel2 presenter;

    ValueUpdateListener(DhcpServerPanel2 panel) {
        presenter = panel;
    }

    public final void onChange(ConfigChangeEvent e) {
        // Copies the first field's value into the model on each change.
        presenter.model.setFirstIp(presenter.firstField.getAddress());
    }
}
