/*
 * Marker type joining the Configurable and ProtectionObserver contracts, with no members of its
 * own.
 */
package unnamed;

import wmt.common.framework.ProtectionObserver;

public interface ConfigurableView extends Configurable, ProtectionObserver {
}
