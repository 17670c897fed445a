/*
 * Callback interface that reports changes to enabled, visible and modified state, a protection
 * selection, and the addition or removal of IPv4 addresses.
 */
package unnamed;

public interface StateListener {

    public abstract void onEnabledChanged(boolean enabled);

    public abstract void onVisibleChanged(boolean visible);

    public abstract void onSelected(wmt.common.framework.ProtectionType protection);

    public abstract void onModifiedChanged(boolean modified);

    public abstract void onAdded(Ipv4Address address);

    public abstract void onRemoved(Ipv4Address address);
}
