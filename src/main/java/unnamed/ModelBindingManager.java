/*
 * Links Swing editors to model values. Every bind overload keeps the same order: detach stops and
 * forgets the component's old binder, an adapter wraps the component, a binder joins the adapter
 * to the value, and attach starts the binder and records it in the map. The spinner overloads
 * first set the spinner model's step and scale from the value, so the editor matches its
 * resolution. unbindAll stops every binder at once and is expected to run before the manager is
 * collected.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Keeps at most one active binder per component. Binding again stops the old binder first.
 */
public final class ModelBindingManager {
    /**
     * Weak keys drop the entry once a component is collected, but its binder is not stopped when
     * that happens.
     */
    private Map bindings = new WeakHashMap();

    /**
     * The spinner's model must be a BigDecimalSpinnerModel, or the cast that sets its resolution
     * and decimal places throws ClassCastException.
     */
    public final void bind(FormattedSpinner spinner, DecimalValue value) {
        this.detach(spinner);
        ((BigDecimalSpinnerModel) spinner.getModel()).setDecimalValueWithScale(value.getResolution(), value.getDecimalPlaces());
        ValueCopier copier = new ValueCopier(this, spinner, value);
        this.attach(spinner, new PairedAction(this, value, new WrappedValueEditor(spinner), false, copier, value));
    }

    /**
     * Follows the same order as the DecimalValue overload, but the step and scale come from the
     * setting and a SettingBinder does the linking.
     */
    public final void bind(FormattedSpinner spinner, BoundedDecimalSetting setting) {
        this.detach(spinner);
        ((BigDecimalSpinnerModel) spinner.getModel()).setDecimalValueWithScale(setting.getStep(), setting.getScale());
        ValueCopyListener listener = new ValueCopyListener(this, spinner, setting);
        this.attach(spinner, new SettingBinder(this, setting, new WrappedValueEditor(spinner), listener, setting));
    }

    /**
     * Text fields and combo boxes that hold a DecimalValue both use ValueFieldBinder; only the
     * adapter around the component differs.
     */
    public final void bind(LimitedTextField field, DecimalValue value) {
        this.detach(field);
        this.attach(field, new ValueFieldBinder(value, new TextFieldAdapter(field), true));
    }

    public final void bind(EditableComboBox comboBox, DecimalValue value) {
        this.detach(comboBox);
        this.attach(comboBox, new ValueFieldBinder(value, new ComboBoxAdapter(comboBox), true));
    }

    public final void bind(EditableComboBox comboBox, NamedValue2 value) {
        this.detach(comboBox);
        this.attach(comboBox, new ProviderBinding(value, new ComboBoxAdapter(comboBox)));
    }

    public final void bind(FocusCheckBox target, Enableable enableable) {
        this.detach(target);
        this.attach(target, new ProviderBinding(enableable, new CheckBoxBinding(target)));
    }

    /**
     * The label stays the map key, so binding the label again stops and replaces this
     * ProviderBinding.
     */
    public final void bind(JLabel label, NamedValue2 value) {
        this.detach(label);
        this.attach(label, new ProviderBinding(value, new LabelField(label), true));
    }

    /**
     * The binder is started before it is stored, so a start that fails leaves nothing registered.
     */
    private void attach(JComponent component, StartStoppable binder) {
        binder.start();
        this.bindings.put(component, binder);
    }

    /**
     * A component with no binder is ignored.
     */
    private void detach(JComponent component) {
        StartStoppable binder;
        if ((binder = (StartStoppable) this.bindings.get(component)) == null) {
            return;
        }

        binder.stop();
        // The binder is stopped before it is removed, so a stop that throws leaves the entry in
        // the map, where unbindAll meets it again.
        this.bindings.remove(component);
    }

    /**
     * Every binder must be stopped before the map is cleared, because clearing alone leaves their
     * listeners running.
     */
    public final void unbindAll() {
        for (StartStoppable binder : (Collection<StartStoppable>) this.bindings.values()) {
            binder.stop();
        }

        this.bindings.clear();
    }

    /**
     * Asserts that unbindAll was called before the panel is collected. This check only runs when
     * assertions are enabled.
     */
    protected final void finalize() {
        assert this.bindings.size() == 0;
    }


}
