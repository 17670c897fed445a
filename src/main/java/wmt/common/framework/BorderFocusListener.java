/*
 * Updates the border of a SelectableButton's content whenever focus is gained or lost. It uses the
 * owner's focus border while the owner holds focus and its empty border otherwise.
 */
package wmt.common.framework;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class BorderFocusListener implements FocusListener
{
    private SelectableButton owner;

    BorderFocusListener(SelectableButton owner)
    {
        this.owner = owner;
    }

    public final void focusGained(FocusEvent e)
    {
        updateBorder();
    }

    public final void focusLost(FocusEvent e)
    {
        updateBorder();
    }

    private void updateBorder()
    {
        owner.content.setBorder(owner.isFocusOwner() ? owner.focusBorder : owner.emptyBorder);
    }
}
