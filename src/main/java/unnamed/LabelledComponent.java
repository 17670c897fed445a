package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.text.Format;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Bean that displays text.
 *
 */
public final class LabelledComponent implements Component2 {
    /**
     * View component.
     */
    final ToggleablePanel panel = new ToggleablePanel(new BorderLayout());

    /**
     * Label that holds formatted text.
     */
    final JLabel label = new JLabel();

    private final ComponentBinder editor =
        new ComponentBinder();

    /**
     * Formatter that is used (never null).
     */
    final Format format;

    /**
     * Construct label for given value source.
     *
     * @param valueSource
     */
    public LabelledComponent(ArrayValue valueSource) {
        this();
        setValueSource(valueSource);
    }

    /**
     * Create label.
     */
    public LabelledComponent() {
        // This passes through a private constructor that uses the default format and no tool tip.
        this((String) null);
    }

    /**
     * Create label for given source and formatter.
     *
     * @param source
     * @param formatter
     */
    public LabelledComponent(ArrayValue source, Formatter3 formatter) {
        this(new DataSource(source, formatter));
    }

    /**
     * Create label with the default format and no tool tip text.
     *
     * @param tip
     */
    private LabelledComponent(String tip) {
        // The tip argument is not used; the label is always built without a tool tip.
        this(new StringFormat(), null);
    }

    /**
     * @param format
     * @param tip
     */
    private LabelledComponent(Format format, String tip) {
        super();
        this.format = format;

        label.setName("label");
        label.setToolTipText(tip);

        panel.add(label, BorderLayout.CENTER);
        panel.setOpaque(false);
        // Until a source supplies a value, the label stays disabled and shows an ellipsis.
        resetLabel();
    }

    public void setValueSource(ArrayValue valueSource) {
        // Call this once per label; each call binds one more source to the same panel.
        editor.create(valueSource, panel,
                new FormattedLabelAction(this, valueSource));
        ComponentDebugWindow.attach(label, valueSource);
    }

    public JComponent getComponent() {
        return panel;
    }

    /**
     * Resets label back.
     */
    void resetLabel() {
        panel.setChildEnabled(label, false);
        label.setText("...");
    }

    public void setAlignment(int alignment) {
        // The argument is ignored; text is always centred.
        label.setHorizontalAlignment(SwingConstants.CENTER);
    }

    public void setTextColor(Color color) {
        label.setForeground(color);
    }

    public void setBackgroundColor(Color color) {
        panel.setBackground(color);
    }

    public void setTextFont(Font font) {
        label.setFont(font);
    }

    public void setPreferredText(String preferredText) {
        String old = label.getText();
        // Clearing the preferred size first makes the label measure the given text. Fixing that
        // size keeps the width steady when shorter values are shown later.
        label.setPreferredSize(null);
        label.setText(preferredText);
        label.setPreferredSize(label.getPreferredSize());
        label.setText(old);
    }

    public void setMnemonic(int mnemonic) {
        label.setDisplayedMnemonic(mnemonic);
    }

    public void setLabelTarget(JComponent component) {
        label.setLabelFor(component);
    }

}
