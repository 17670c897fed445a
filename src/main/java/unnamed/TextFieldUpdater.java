/*
 * Value listener that, on each config change, copies the owner's field text into its model,
 * skipping the copy when the model is null or isActive4 is false.
 */
package unnamed;

final class TextFieldUpdater implements ValueListener4 {
    private LabeledField owner;

    TextFieldUpdater(LabeledField owner) {
        this.owner = owner;
    }

    public final void onChange(ConfigChangeEvent event) {
        if (owner.model != null && owner.model.isActive4()) {
            owner.model.setValues(owner.field.getText());
        }
    }
}
