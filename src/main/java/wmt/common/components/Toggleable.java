/*
 * Implemented by objects that report whether they are active.
 */
package wmt.common.components;

public interface Toggleable {
	public boolean isActive();
}
