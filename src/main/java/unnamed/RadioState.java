/*
 * Tracks a committed value next to a pending radio value, and calls the notifier's getItems2 on
 * each change. The radio counts as changed while it differs from the value or the flag is set.
 * setValue, setRadioValue and reset also reset the validation state to EMPTY.
 */
package unnamed;

/**
 * Tracks state of a value with optional pending radio selection.
 */
public final class RadioState {

    private final Callback2 notifier;
    private Object value;
    private Object radioValue;
    private boolean radioFlag;
    private ValidationErrors state = ValidationErrors.EMPTY;

    public RadioState(Callback2 notifier) {
        this.notifier = notifier;
    }

    public final boolean hasValue() {
        return value != null;
    }

    public final void setState(ValidationErrors state) {
        this.state = state;
    }

    public final Object getValue() {
        return this.value;
    }

    public final boolean setValue(Object newValue) {
        // Null is not allowed. Returns true only when the value actually changed and a
        // notification was sent.
        assert newValue != null;
        if (!newValue.equals(value)) {
            state = ValidationErrors.EMPTY;
            value = newValue;
            fireChange();
            return true;
        }
        return false;
    }

    public final boolean isRadioChanged() {
        return !Preconditions.areEqual(radioValue, value) || radioFlag;
    }

    public final void reset() {
        // Does nothing when there is no value; otherwise it clears the radio value and flag too.
        if (hasValue()) {
            value = null;
            state = ValidationErrors.EMPTY;
            radioValue = null;
            radioFlag = false;
            fireChange();
        }
    }

    public final ValidationErrors getState() {
        return state;
    }

    public final void commitRadio() {
        // Both branches set the flag; a notification is sent only when no change was already
        // pending.
        if (isRadioChanged()) {
            radioFlag = true;
        } else {
            radioFlag = true;
            fireChange();
        }
    }

    public final void setRadioValue(Object newRadioValue) {
        if (!Preconditions.areEqual(newRadioValue, radioValue)) {
            boolean wasChanged = isRadioChanged();
            assert newRadioValue != this;
            radioValue = newRadioValue;
            state = ValidationErrors.EMPTY;
            // The value follows the radio only when they agreed before. For example, with value A
            // and radio A, selecting B makes both B; with value A and radio B, selecting C leaves
            // the value at A.
            if (!wasChanged) {
                value = newRadioValue;
            }
            fireChange();
        }
    }

    public final Object getRadioValue() {
        return radioValue;
    }

    private void fireChange() {
        notifier.getItems2();
    }

    public final void clearRadio() {
        radioFlag = false;
    }

    public final void selectRadio(Object selection) {
        boolean wasSelected = radioFlag;
        boolean sameValue = Preconditions.areEqual(selection, radioValue);
        // Clearing the flag first lets the value follow the new selection when it matched the old
        // radio. The extra notification covers re-selecting the same value, for which
        // setRadioValue fires nothing.
        radioFlag = false;
        setRadioValue(selection);
        if (wasSelected && sameValue) {
            fireChange();
        }
    }

    public final String toString() {
        if (isRadioChanged()) {
            return "" + value + " radio:" + radioValue;
        }
        return "" + radioValue;
    }
}
