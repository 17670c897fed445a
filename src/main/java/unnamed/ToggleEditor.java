/*
 * Owns the check box, its pop-up check item and the ComponentBinder. The syncing itself happens in
 * ToggleSyncListener, which gets this editor and so reaches the package-visible checkBox and
 * valueState fields.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPopupMenu;

/**
 * Edits a Boolean value with a check box; a check item in the check box's pop-up menu shows a
 * second Boolean value. ToggleSyncListener keeps both in step with the values while the check box
 * is showing: the check box follows the first value, the check item the second, and the check item
 * is enabled only while the first value can be written.
 */
final class ToggleEditor {
    final JCheckBox checkBox = new JCheckBox();
    final JCheckBoxMenuItem valueState = new JCheckBoxMenuItem();
    private final ComponentBinder binder = new ComponentBinder();

    ToggleEditor(final ArrayValue left, ArrayValue right) {
        // Not opaque, so the background behind the check box shows through.
        checkBox.setOpaque(false);
        // The user's choice is written to the first value; the second is only shown.
        checkBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Every click writes through setValues; showing the new state is left to the bound
                // ToggleSyncListener.
                left.setValues(BooleanValues.box(checkBox.isSelected()));
            }
        });
        JPopupMenu menu = new JPopupMenu();
        menu.add(valueState);
        // setComponentPopupMenu makes the menu open on the platform's pop-up trigger, such as a
        // right click, over the check box.
        checkBox.setComponentPopupMenu(menu);
        // Both values are watched, so a change to either one reaches the listener while the check
        // box is bound.
        binder.bind(new ElementListener[] { left, right }, checkBox, new ToggleSyncListener(this, left, right));
    }
}
