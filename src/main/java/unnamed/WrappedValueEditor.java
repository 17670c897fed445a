/*
 * Adapts a ValidatedSpinner to Viewable by forwarding value reads and writes to it and registering
 * listeners as its validation listeners.
 */
package unnamed;

import javax.swing.JComponent;

/**
 A class to run a Viewable interface over top of a ValidatedSpinner.
 */
final class WrappedValueEditor implements Viewable {
    private final ValidatedSpinner delegate;

    public WrappedValueEditor(ValidatedSpinner delegate) {
        this.delegate = delegate;
    }

    public final void setValue(Object value) {
        delegate.setValue(value);
    }

    public final Object getValue() {
        return delegate.getValue();
    }

    public final JComponent getComponent() {
        // Returns the spinner's editor text field, not the spinner itself, so a caller placing
        // this component in a layout gets only the field.
        return delegate.getEditorTextField();
    }

    public final void addListener(ValueListener4 val) {
        delegate.addValidationListener(val);
    }

    public final void removeListener(ValueListener4 val) {
        delegate.removeValidationListener(val);
    }
}
