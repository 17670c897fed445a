/*
 * Keeps the model's capacity value in step with its speed selection by copying the chosen
 * EthernetSpeed's Mbps on every state change.
 */
package unnamed;

final class SpeedSelectionListener implements StateChangeListener {
    private PortStatusModel owner;

    SpeedSelectionListener(PortStatusModel model) {
        owner = model;
    }

    public final void onStateChanged(FlaggedEvent event) {
        // When the selection changes, capacity is set to the selected speed in Mbps. Throws if the
        // speed value is null.
        owner.capacity.setValue(((EthernetSpeed)owner.speed.getValue()).getMbps());
    }
}
