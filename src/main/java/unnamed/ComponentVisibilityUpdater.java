/*
 * Callback that shows or hides a fixed group of components together according to a boolean
 * condition source.
 */
package unnamed;

import javax.swing.JComponent;

/* package */final class ComponentVisibilityUpdater implements
        Callback2 {
    private ArrayValue condition;

    private JComponent[] components;

    ComponentVisibilityUpdater(ComponentBinder2 componentBinder,
            ArrayValue condition2, JComponent[] components1) {
        this.condition = condition2;
        this.components = components1;
    }

    public void getItems2() {
        // Components are shown only when the condition is active and holds TRUE; an inactive
        // condition hides them without reading its value.
        boolean show = condition.isActive4()
                && ((Boolean) condition.getValues()).booleanValue();
        JComponent[] components2 = components;
        for (int index = 0, size = components2.length; index < size; index++) {
            JComponent component = components2[index];
            component.setVisible(show);
        }
    }
}
