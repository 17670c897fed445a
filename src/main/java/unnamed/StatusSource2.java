/*
 * Adds no members to CompoundListener and only gives implementers a distinct type.
 */
package unnamed;

import wmt.common.framework.CompoundListener;

public interface StatusSource2 extends CompoundListener {
}
