/*
 * Interface that adds no members to those inherited from CompoundListener.
 */
package wmt.common.framework;

public interface SoftwareUnit extends CompoundListener {
}
