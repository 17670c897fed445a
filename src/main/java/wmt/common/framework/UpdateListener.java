/*
 * Names a CompoundListener subtype without adding any members.
 */
package wmt.common.framework;

public interface UpdateListener extends CompoundListener {
}
