/*
 * A CompoundListener subtype that declares no members of its own.
 */
package unnamed;

import wmt.common.framework.CompoundListener;

public interface ConfigurableItem3
    extends CompoundListener {

}
