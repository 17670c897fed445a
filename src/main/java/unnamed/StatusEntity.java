/*
 * Joins PartArrayProvider and CompoundListener in one type, adding no members.
 */
package unnamed;

public interface StatusEntity extends PartArrayProvider, wmt.common.framework.CompoundListener {

}
