package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A separator option was chosen: the custom field is usable only for the user defined choice,
 * and the panel's listeners hear of the new separator.
 */
final class SeparatorOptionListener implements ActionListener {
    private final CsvSeparatorPanel owner;

    SeparatorOptionListener(CsvSeparatorPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        owner.setChildEnabled(owner.customTextField, owner.customButton.isSelected());
        owner.fireChanged();
    }
}
