/*
 * Wraps a single modem profile field that is registered with a Dispatcher built on the given
 * listener. createPanel hands out that dispatcher, and getProfile and isDefaultProfile read the
 * field's current value.
 */
package unnamed;

final class ModemProfileHolder
        implements PanelProvider {

    private ValueField profileField;
    private final Dispatcher profileStore;

    public ModemProfileHolder(SelectedItemsModel model, StateChangeListener listener, DottedNumber displayMode) {
        this.profileStore = new Dispatcher(listener);

        // The field starts at ModemProfile.UNKNOWN, which is the value isDefaultProfile treats as
        // the default.
        this.profileField = new ValueField(ModemProfile.PROFILE_TYPE, "Modem Profile",
                model.displayMode,
                displayMode,
                ModemProfile.UNKNOWN);

        this.profileField.setSilent(true);
        this.profileStore.register(this.profileField);
    }

    public ModemProfile getProfile() {
        return (ModemProfile) this.profileField.getValue();
    }

    public Dispatcher createPanel() {
        return this.profileStore;
    }

    public boolean isDefaultProfile() {
        return this.profileField.getValue().equals(ModemProfile.UNKNOWN);
    }
}
