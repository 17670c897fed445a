/*
 * Focus listener that, each time its component gains focus, asks the owning FilterDialog to select
 * its filter text.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FilterDialogFocusListener extends FocusAdapter
{
    private FilterDialog owner;

    FilterDialogFocusListener(final FilterDialog owner) {
        super();
        this.owner = owner;
    }

    public final void focusGained(final FocusEvent focusEvent) {
        this.owner.selectFilterText();
    }
}
