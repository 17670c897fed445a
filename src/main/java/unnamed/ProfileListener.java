/*
 * Adds no members to CompoundListener; it only gives the listener a distinct type.
 */
package unnamed;

public interface ProfileListener extends wmt.common.framework.CompoundListener {
}
