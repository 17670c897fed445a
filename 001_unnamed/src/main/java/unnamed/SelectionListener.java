package unnamed;

final class SelectionListener implements StateChangeListener {
    private PortStatusModel owner;

    SelectionListener(PortStatusModel model) {
        owner = model;
    }

    public final void onStateChanged(FlaggedEvent event) {
        // When the selection changes, capacity is set to the selected speed in Mbps. Throws if the
        // speed value is null.
        owner.capacity.setValue(((EthernetSpeed)owner.speed.getValue()).getMbps());
    }
}
