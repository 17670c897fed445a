package unnamed;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * A label plus selection control for protection lock modes.
 */
public final class LabeledControl {
    private final ToggleablePanel control = new ToggleablePanel();
    private JLabel label;

    /**
     * Constructor.
     *
     * @param lockMode     ignored
     * @param source       model the selection is bound to
     * @param tieWarning   query pair supplying the label text
     * @param mnemonicChar mnemonic character
     *
     * @see javax.swing.JLabel#setDisplayedMnemonic(char)
     */
    public LabeledControl(BoundValueHolder lockMode, CompositeModel source, QueryPair tieWarning, char mnemonicChar) {
        // The label text is a message key taken from the backward query's config; it is not the
        // literal text.
        String labelString = Messages.getText(tieWarning.backwardQuery().getDefinition().getLabel());
        label = new JLabel(labelString);
        label.setDisplayedMnemonic(mnemonicChar);
        // Only primary and secondary are listed as choices; off is passed separately as the
        // fallback value.
        Object[] options = new Object[]{ProtectionLockMode.primary, ProtectionLockMode.secondary};
        SelectionOption selection = new SelectionOption(options, ProtectionLockMode.off);
        control.add(selection.getComponent());
        // The label is tied to the view so the mnemonic moves focus to the selection.
        label.setLabelFor(selection.getComponent());
        selection.bind(source);
        // This runs after bind so the debug window sees a bound source.
        ComponentDebugWindow.attach(this.label, source);
    }

    /**
     * Returns the label.
     *
     * @return JComponent
     */
    public final JComponent getLabel() {
        return label;
    }

    /**
     * Returns the panel.
     *
     * @return JComponent the containing panel
     */
    public final JComponent getControl() {
        return control;
    }
}
