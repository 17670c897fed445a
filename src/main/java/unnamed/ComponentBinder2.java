/*
 * Binds component visibility to a condition by handing the condition, the anchor and a
 * ComponentVisibilityUpdater for the components to a private ComponentBinder, all in the
 * constructor; there are no other methods.
 */
package unnamed;

import javax.swing.JComponent;

/**
 * Shows the components while the condition holds true and hides them otherwise; the condition is
 * watched while the anchor component is showing.
 */
public final class ComponentBinder2 {
    private final ComponentBinder binder = new ComponentBinder();

    public ComponentBinder2(ArrayValue condition, JComponent anchor, JComponent... components) {
        this.binder.bind(condition, anchor, new ComponentVisibilityUpdater(this, condition, components));
    }
}
