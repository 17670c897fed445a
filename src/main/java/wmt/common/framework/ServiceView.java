/*
 * Exposes a DeviceNode's binder as a Measurable for one connection type. The count comes from the
 * binder's indexOf for that type and names from its labels; readiness, timestamp and priority come
 * from isActive, getDuration and getCount. Each call reads the binder anew.
 */
package wmt.common.framework;

final class ServiceView implements Measurable {
    private DeviceNode owner;
    private final ConnectionType target;

    public ServiceView(DeviceNode node, ConnectionType target) {
        this.owner = node;
        this.target = target;
    }

    public final int getCount() {
        DeviceNode dn = this.owner;
        return dn.binder.indexOf(this.target);
    }

    public final String nameOf(int index) {
        DeviceNode dn = this.owner;
        return dn.binder.getLabel(this.target, index);
    }

    public final boolean isReady() {
        DeviceNode dn = this.owner;
        return dn.binder.isActive();
    }

    public final long getTimestamp() {
        DeviceNode dn = this.owner;
        return dn.binder.getDuration();
    }

    public final int getPriority() {
        DeviceNode dn = this.owner;
        return dn.binder.getCount();
    }
}
