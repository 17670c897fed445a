/*
 * Passes a Viewable's value, component and listener calls straight through to a LimitedTextField,
 * treating the value as the field's text.
 */
package unnamed;

import javax.swing.JComponent;

/**
 * Adapts a {@link LimitedTextField} to the {@link Viewable} interface.
 */
final class TextFieldAdapter implements Viewable {

    private final LimitedTextField field;

    public TextFieldAdapter(LimitedTextField field) {
        this.field = field;
    }

    public final void setValue(Object value) {
        // Any non-String value throws ClassCastException; null passes through to setText.
        field.setText(((String)   value));
    }

    public final Object getValue() {
        return field.getText();
    }

    public final JComponent getComponent() {
        return field;
    }

    public final void addListener(ValueListener4 listener) {
        field.addTextListener(listener);
    }

    public final void removeListener(ValueListener4 listener) {
        field.removeTextListener(listener);
    }
}
