package unnamed;

/**
 * Marker interface extending {@link wmt.common.framework.CompoundListener}.
 */
public interface CompoundListenerExtension extends wmt.common.framework.CompoundListener {
}
