/*
 * A Viewable wrapper that shows values as label text and returns that text.
 */
package unnamed;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Adapts a {@link JLabel} to the {@link Viewable} interface. A label is only shown, never edited,
 * so it has no edits to report to a listener.
 */
final class LabelField implements Viewable {

    private final JLabel label;

    public LabelField(JLabel label) {
        this.label = label;
    }

    public final void setValue(Object value) {
        // Any non-null value is shown by its toString, so getValue returns that text rather than
        // the object passed in.
        label.setText(value == null ? "" : value.toString());
    }

    public final Object getValue() {
        return label.getText();
    }

    public final JComponent getComponent() {
        return label;
    }

    /**
     * The label is not edited, so the listener would never be called; it is not kept.
     */
    public final void addListener(ValueListener4 listener) {
    }

    /**
     * Nothing was registered, so there is nothing to remove.
     */
    public final void removeListener(ValueListener4 listener) {
    }
}
