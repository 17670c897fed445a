package portal.diagnostics.ethernet;

import javax.swing.JComponent;

import unnamed.DataPortSet;
import unnamed.Callback2;
import unnamed.ArrayValue;

/**
 * Enables diagnostic components based on indicator to display them.
 */
final class ComponentEnabler
    implements Callback2 {
    private DataPortSet valueSource;
    private JComponent firstComponent;
    private JComponent secondComponent;
    private JComponent thirdComponent;

    /**
     * Constructs the component enabler.
     * @param panel direct container
     * @param valueSet value set
     * @param cp1 component 1
     * @param cp2 component 2
     * @param cp3 component 3
     */
    ComponentEnabler(EthernetDiagnosticsPanel panel,
        DataPortSet valueSet, JComponent cp1, JComponent cp2, JComponent cp3) {
        valueSource = valueSet;
        firstComponent = cp1;
        secondComponent = cp2;
        thirdComponent = cp3;
    }

    /** {@inheritDoc} */
    public final void getItems2() { 
        // The source is read again on every callback, so the components follow each change.
        ArrayValue value = valueSource.getConfigSource();
        // An inactive value disables the components, and the cast is only reached when the value
        // is active.
        boolean z = value.isActive() && (Boolean) value.getValues();
        // All three components always share the same enabled state.
        firstComponent.setEnabled(z);
        secondComponent.setEnabled(z);
        thirdComponent.setEnabled(z); 
    }
}
