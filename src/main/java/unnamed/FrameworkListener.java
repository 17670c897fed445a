/*
 * Declares no members of its own beyond those inherited from ProtectionObserver.
 */
package unnamed;

import wmt.common.framework.ProtectionObserver;

public interface FrameworkListener extends ProtectionObserver {
}
