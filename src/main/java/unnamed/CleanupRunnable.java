/*
 * Callback2 whose getItems2 resets the owning LabeledComboField's selection through its static
 * helper.
 */
package unnamed;

final class CleanupRunnable implements Callback2 {
    private LabeledComboField owner;

    CleanupRunnable(LabeledComboField owner) {
        this.owner = owner;
    }

    public final void getItems2() {
        LabeledComboField.resetSelection(owner);
    }
}
