package unnamed;

import wmt.common.framework.CompoundListener;

/**
 * Marker interface extending the compound listener.
 */
public interface ExtendedViewHandler extends CompoundListener {
}
