package unnamed;

import java.awt.Component;
import java.awt.LayoutManager;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JPanel;

/**
 * Panel whose children are enabled and disabled together.
 */
public class ToggleablePanel extends JPanel {

    /**
     * Children managed through enabler, or excluded, are skipped by setEnabled's direct pass.
     */
    private final Set disabledChildren = new HashSet();
    private ValidityGroup enabler;

    public ToggleablePanel() {
        super();
    }

    public ToggleablePanel(LayoutManager layout) {
        super(layout);
    }

    public void setEnabled(boolean enabled) {
        for (int i = 0; i < getComponents().length; i++) {
            Component component = getComponents()[i];
            if (!disabledChildren.contains(component))
                ValidityGroup.setScrollPaneEnabled(component, enabled);
        }
        // Children managed by the enabler follow the panel state through the group, not directly.
        if (enabler != null) {
            enabler.setEnabled(enabled);
            enabler.setActive(enabled);
        }
        super.setEnabled(enabled);
    }

    /**
     * Excludes a component from being enabled and disabled directly along
     * with this panel.
     */
    public final void exclude(Component component) {
        assert component != null;
        disabledChildren.add(component);
    }

    public final void setChildEnabled(Component c, boolean checked) {
        if (enabler == null)
            enabler = new ValidityGroup();
        // The first call moves a child under the enabler; later calls only change its state.
        if (!disabledChildren.contains(c)) {
            exclude(c);
            enabler.add(c);
        }
        enabler.setComponentEnabled(c, checked);
    }

    /**
     * Set all components in this panel to the given state through the
     * enabler group.
     *
     * @param enable - set all components in this panel to enabled or disabled
     */
    public final void setAllEnabled(boolean enable){
        Component[] components = getComponents();
        for (int i = 0; i < components.length; i++){
            setChildEnabled(components[i], enable);
        }
    }
}
