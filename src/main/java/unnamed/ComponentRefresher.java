/*
 * Callback that, each time it fires, reads the binding's active state once and sets every listed
 * component to match through the display.
 */
package unnamed;

import javax.swing.JComponent;

/**
 * Enables the components in the display while the bound source is active, and disables them
 * otherwise.
 */
final class ComponentRefresher implements Callback2 {
    private final JComponent[] components;
    private final ToggleablePanel display;
    private final StatusSource binding;

    ComponentRefresher(JComponent[] components, ToggleablePanel display, StatusSource binding) {
        this.components = components;
        this.display = display;
        this.binding = binding;
    }

    public final void getItems2() {
        // The state is read once before the loop, so all components get the same state. An empty
        // array changes nothing.
        boolean active = this.binding.isActive4();
        for (int i = 0; i < this.components.length; i++) {
            this.display.setChildEnabled(this.components[i], active);
        }
    }
}
