/*
 * Forwards every item state change to LabeledComboField.storeSelection for the owning field; the
 * event itself is not examined.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ItemRefreshListener implements ItemListener {
    private LabeledComboField owner;

    ItemRefreshListener(LabeledComboField owner) {
        this.owner = owner;
    }

    public void itemStateChanged(ItemEvent event) {
        LabeledComboField.storeSelection(owner);
    }
}
