/*
 * Adds no members of its own, so implementing it means implementing ProtectionObserver.
 */
package unnamed;

import wmt.common.framework.ProtectionObserver;

public interface FrameworkAdapter
    extends ProtectionObserver
{

}
