/*
 * A compound listener type that declares no members of its own.
 */
package unnamed;

import wmt.common.framework.CompoundListener;

public interface PairingSource extends CompoundListener {

}
