/*
 * Reacts to any configuration change by having StaticRoutePanel commit the owner panel's default
 * gateway.
 */
package unnamed;

final class OwnerEventListener implements ActionSink {
    private StaticRoutePanel owner;

    OwnerEventListener(StaticRoutePanel owner) {
        this.owner = owner;
    }

    public final void onChange(ConfigChangeEvent event) {
        StaticRoutePanel.commitDefaultGateway(this.owner);
    }
}
