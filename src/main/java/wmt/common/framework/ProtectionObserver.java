/*
 * Marker interface adding no members to ResultEventListener.
 */
package wmt.common.framework;

public interface ProtectionObserver extends ResultEventListener {
	
	
}
