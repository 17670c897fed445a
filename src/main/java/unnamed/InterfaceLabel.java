/*
 * Builds one labelled row of a ConstraintPanel. The constructor places the label at once, and each
 * addComponent places a component in its depth column and hooks listeners to it. refreshVisibility
 * keeps the label shown only while at least one of the row's components is visible. The panel, its
 * mnemonic allocator and the field's constraints decide the placement; this class only tracks the
 * row's components.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * One row of a ConstraintPanel: the label of the fields that share a tag in the first column, then
 * one component per layout depth. The label is shown while any of its components is shown.
 */
final class InterfaceLabel {
    private final ConstraintPanel panel;
    private final int row;
    private final JLabel label;
    private final List components = new ArrayList();

    InterfaceLabel(ConstraintPanel panel, FieldLayout field, int row) {
        this.panel = panel;
        this.row = row;
        this.label = new JLabel(field.getKey(), field.getIcon(), JLabel.LEADING);
        // The label is added before any component, so it stays visible until the first
        // refreshVisibility checks the row's components.
        panel.add(label, field.rowConstraints(row));
    }

    /**
     * Places the field's component in the column of the given depth; the first component is the
     * one the label and its mnemonic (the field's width, when not 0) point at.
     */
    void addComponent(FieldLayout field, int depth) {
        final JComponent component = field.getComponent();
        // Only the first component becomes the label's focus target and gets the mnemonic;
        // components at later depths share the label without one.
        if (components.isEmpty()) {
            label.setLabelFor(component);
            if (field.getWidth() != 0) {
                panel.mnemonicAllocator.assignLabelMnemonic(label, field.getWidth());
            }
        }
        components.add(component);
        panel.add(component, field.constraints(depth, row));
        // This listener re-runs refreshVisibility whenever this component is shown or hidden, so
        // the label follows later changes too.
        component.addComponentListener(new InterfaceLabelVisibilityListener(this));
        component.addPropertyChangeListener(new PropertyChangeForwarder(this));
        refreshVisibility();
    }

    void refreshVisibility() {
        boolean visible = false;
        // The loop stops at the first visible component; with no components the label ends up
        // hidden.
        for (Iterator i = components.iterator(); i.hasNext() && !visible;) {
            visible = ((JComponent) i.next()).isVisible();
        }
        label.setVisible(visible);
    }
}
