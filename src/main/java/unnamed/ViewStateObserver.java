/*
 * Marker interface joining ViewState and ProtectionObserver, with no members of its own.
 */
package unnamed;

import wmt.common.framework.ProtectionObserver;

public interface ViewStateObserver extends ViewState, ProtectionObserver
{
}
