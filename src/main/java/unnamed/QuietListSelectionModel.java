/*
 * Both fireValueChanged overloads are gated by the same flag. The inherited methods still update
 * the selection state; only the notification of listeners is skipped.
 */
package unnamed;

import javax.swing.DefaultListSelectionModel;

/** Passes value-change events on only while firing is enabled. */
public final class QuietListSelectionModel extends DefaultListSelectionModel
{
    private boolean firingEnabled = true;

    protected final synchronized void fireValueChanged(final int firstIndex, final int lastIndex)
    {
        if(firingEnabled)
            super.fireValueChanged(firstIndex, lastIndex);
    }

    protected final synchronized void fireValueChanged(final int firstIndex, final int lastIndex, final boolean isAdjusting)
    {
        if(firingEnabled)
            super.fireValueChanged(firstIndex, lastIndex, isAdjusting);
    }

}
