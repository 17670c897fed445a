/*
 * A marker interface that adds nothing to CompoundListener beyond a distinct type.
 */
package unnamed;

import wmt.common.framework.CompoundListener;

public interface ListenerComponent extends CompoundListener {
}
