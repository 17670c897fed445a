/*
 * Gives the CompoundListener contract a local type name, adding no members.
 */
package unnamed;

import wmt.common.framework.CompoundListener;

public interface ViewContract extends CompoundListener {
}
