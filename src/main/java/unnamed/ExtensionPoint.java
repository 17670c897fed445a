/*
 * Marker interface extending CompoundListener without adding any members.
 */
package unnamed;

import wmt.common.framework.CompoundListener;

public interface ExtensionPoint extends CompoundListener {

}
