/*
 * Recolors the owning search field's input box as focus changes: the PrimaryThree theme color
 * while focused, and SecondaryThree once focus leaves.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusHighlighter extends FocusAdapter {
    private SearchPopupField owner;

    FocusHighlighter(SearchPopupField searchPopupField) {
        super();
        this.owner = searchPopupField;
    }

    public final void focusGained(FocusEvent event) {
        this.owner.inputField.setBackground(UiTheme.getColor("PrimaryThree"));
    }

    public final void focusLost(FocusEvent event) {
        this.owner.inputField.setBackground(UiTheme.getColor("SecondaryThree"));
    }
}
