/*
 * Contract for objects that report whether they are enabled and ready.
 */
package wmt.common.framework;

public interface Activatable {
	boolean isEnabled();
	boolean isReady();
}
