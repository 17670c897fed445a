package unnamed;

import wmt.common.framework.CompoundListener;

/**
 * Marker interface extending the compound listener.
 */
public interface ExtendedModelHandler extends CompoundListener {
}
