/*
 * setCondition binds a condition source to a ToggleablePanel (left FlowLayout, no gaps) through
 * the ComponentBinder. It passes itself as the callback, and getItems2 then recomputes whether the
 * panel is enabled.
 */
package unnamed;

import java.awt.FlowLayout;

import javax.swing.JComponent;

/**
 * The panel that holds a module's option fields; it is enabled while its condition holds true.
 */
final class OptionPanelBuilder implements Callback2 {
    private final ToggleablePanel panel = new ToggleablePanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final ComponentBinder binder = new ComponentBinder();
    private ArrayValue condition;

    final JComponent getComponent() {
        return panel;
    }

    final void setCondition(ArrayValue condition) {
        this.condition = condition;
        binder.bind(condition, panel, this);
    }

    public final void getItems2() {
        // An inactive condition, or any value other than Boolean.TRUE, leaves the panel disabled.
        panel.setEnabled(condition.isActive4() && Boolean.TRUE.equals(condition.getValues()));
    }
}
