/*
 * Declares no members of its own and only extends CompoundListener.
 */
package unnamed;

import wmt.common.framework.CompoundListener;

public interface ManagedDialogContract extends CompoundListener
{
}
