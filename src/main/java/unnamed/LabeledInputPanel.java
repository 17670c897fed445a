/*
 * Builds a labelled on/off selection control inside a panel. The label text is either a fixed
 * translation of the label key or a DataSource that derives it from terminal modules. The
 * selection is bound to a facing value holder taken from the component cache. When a value source
 * exists, a ComponentBinder2 ties it to the panel and components, and ComponentBinder ties the
 * facing value to the same panel and components.
 */
package unnamed;

import javax.swing.JComponent;

public final class LabeledInputPanel {
    private final ToggleablePanel panel = new ToggleablePanel();
    /**
     * The label component; its target is the selection component.
     */
    private LabelledComponent inputField;

    public LabeledInputPanel(ComponentCache cache, ConfigNode node, ProfileKey valueKey, ProfileKey labelKey, char mnemonic) {
        this(cache, node, valueKey, labelKey, mnemonic, false);
    }

    public LabeledInputPanel(ComponentCache cache, ConfigNode node, ProfileKey valueKey, ProfileKey labelKey, char mnemonic, boolean isDynamicLabel) {
        // The facing holder is looked up by labelKey, not valueKey. The only listed option is off,
        // and on is the on-state.
        this(createValueSource(cache, node, valueKey), createLabelSource(cache, labelKey, isDynamicLabel), mnemonic,
                new OnOffValue(createFacingHolder(cache, node, labelKey), OnOffValue.offLabel, OnOffValue.onLabel),
                OnOffValue.onLabel, new String[]{OnOffValue.offLabel});
    }

    public LabeledInputPanel(ArrayValue valueSource, ArrayValue labelSource,
                             char mnemonic, Adjustable facingValue, Object onState, Object... options) {
        this.inputField = new LabelledComponent(labelSource);
        this.inputField.setMnemonic(mnemonic);

        SelectionOption selectionOption = new SelectionOption(options, onState);
        this.panel.add(selectionOption.getComponent());

        this.inputField.setLabelTarget(selectionOption.getComponent());
        selectionOption.bind(facingValue);
        ComponentDebugWindow.show(this.inputField, facingValue);

        // A null value source, which createValueSource gives for a null valueKey, skips this
        // binding; the facing binding below is still made.
        if (valueSource != null) {
            new ComponentBinder2(valueSource, this.panel, selectionOption.getComponent(), this.inputField.getComponent());
        }

        // The facing value is bound in every case, to the same panel and both components.
        ComponentBinder.create(facingValue, this.panel, new JComponent[] {
                selectionOption.getComponent(), this.inputField.getComponent()});
    }

    /**
     * Looks up or creates the value at instance 0 of the given slot and formats it with a
     * ValueTextFunction.
     */
    private static DataSource createValueSource(ComponentCache cache, ConfigNode node, ProfileKey valueKey) {
        DataSource valueSource;
        if (valueKey == null) {
            valueSource = null;
        } else {
            BoundValueHolder valueHolder = (BoundValueHolder) cache.getOrCreateValue(BoundInstance.ofPortSlot(node, valueKey, new DottedNumber(0)));
            ValueTextFunction textFunction = new ValueTextFunction();
            valueSource = new DataSource(valueHolder, textFunction);
        }
        return valueSource;
    }

    private static ArrayValue createLabelSource(ComponentCache cache, ProfileKey labelKey, boolean isDynamicLabel) {
        ArrayValue labelSource;
        if (!isDynamicLabel) {
            labelSource = new ConstantValue(Messages.getText(labelKey.getName()));
        } else {
            // In the dynamic case, the label text is worked out by FacingLabelFunction from the
            // module provider and the translated name.
            TerminalModuleProvider tmp = new TerminalModuleProvider(cache);
            FacingLabelFunction flf = new FacingLabelFunction(tmp, Messages.getText(labelKey.getName()));
            labelSource = new DataSource(tmp, flf);
        }
        return labelSource;
    }

    private static BoundValueHolder createFacingHolder(ComponentCache cache, ConfigNode node, ProfileKey labelKey) {
        // Uses instance 0 and an order argument of 5000.
        return (BoundValueHolder) cache.getOrCreateValue(BoundInstance.ofPortSlotOrder(node, labelKey, new DottedNumber(0), 5000));
    }

    public final JComponent getView() {
        // Returns the label component, while getContainer returns the panel that holds the
        // selection control.
        return this.inputField.getComponent();
    }

    public final LabelledComponent getInputField() {
        return this.inputField;
    }

    public final JComponent getContainer() {
        return this.panel;
    }
}
