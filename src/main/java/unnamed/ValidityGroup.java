/*
 * Keeps one ComponentController per added Swing component, keyed by the component and built with
 * this group. Changing the group's active or enabled flag re-applies every controller.
 * setComponentEnabled and setAllEnabled set the controllers' own flags and re-apply those
 * controllers. revalidate asks each controller to stop editing.
 */
package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JScrollPane;

public final class ValidityGroup {
    /**
     * Both flags start true; setActive and setEnabled change them and then re-apply every
     * controller.
     */
    boolean active = true;
    boolean enabled = true;
    private final Map components = new HashMap();
    private static boolean assertionsDisabled;

    static {
        assertionsDisabled = !ValidityGroup.class.desiredAssertionStatus();
    }

    /**
     * The controller is applied before it is stored, so the component takes the group's state at
     * once. With assertions on, adding a component twice throws AssertionError; with them off, the
     * new controller replaces the old one.
     */
    public final void add(Component component) {
        Preconditions.checkNotNull(component);
        if (!(assertionsDisabled) && components.containsKey(component)) {
            throw new AssertionError("This component is already in this validity group!");
        }

        ComponentController controller;
        controller = new ComponentController(this, component);
        controller.apply();
        components.put(component, controller);
    }

    /**
     * Returns whether the component was in the group; the component itself is left as it is.
     */
    public final boolean remove(Component component) {
        Preconditions.checkNotNull(component);

        Object result;
        result = components.remove(component);

        return result != null;
    }

    public final void setActive(boolean active) {
        this.active = active;
        update();
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        update();
    }

    /**
     * A component that is not in the group gives IllegalArgumentException rather than being added.
     */
    public final void setComponentEnabled(Component component, boolean enabled) {
        if (components.containsKey(component)) {
            ComponentController controller;
            controller = (ComponentController) components.get(component);
            controller.setEnabled(enabled);
            controller.apply();
        } else  {
            throw new IllegalArgumentException(new StringBuffer().append("Component not found: ").append(component).toString());
        }
    }

    /**
     * Gives every component of the group the same enabled flag of its own.
     */
    public final void setAllEnabled(boolean enabled) {
        // Iterating over a copy, as update and revalidate also do, keeps the loop intact if a
        // controller call changes the map.
        Iterator iterator = new ArrayList(components.values()).iterator();
        while (iterator.hasNext()) {
            ComponentController controller = (ComponentController) iterator.next();
            controller.setEnabled(enabled);
            controller.apply();
        }
    }

    /**
     * Needs no group; a missing viewport or header of a scroll pane is skipped.
     */
    public static void setScrollPaneEnabled(Component component, boolean enabled) {
        component.setEnabled(enabled);

        // A scroll pane also shows or hides its viewport and column header.
        if (component instanceof JScrollPane) {
            JScrollPane scrollPane;
            scrollPane = (JScrollPane) component;
            setVisibleIfNotNull(scrollPane.getViewport(), enabled);
            setVisibleIfNotNull(scrollPane.getColumnHeader(), enabled);
        }
    }

    private static void setVisibleIfNotNull(Component component, boolean isLive) {
        if (component != null) {
            component.setVisible(isLive);
        }
    }

    public final void revalidate() {
        ArrayList controllers;
        controllers = new ArrayList(components.values());
        Iterator iterator;
        iterator = controllers.iterator();
        while (iterator.hasNext()) {
            ComponentController c;
            c = (ComponentController) iterator.next();
            c.stopEditing();
        }
    }

    private void update() {
        ArrayList controllers;
        controllers = new ArrayList(components.values());
        Iterator iterator;
        iterator = controllers.iterator();
        while (iterator.hasNext()) {
            ComponentController c;
            c = (ComponentController) iterator.next();
            c.apply();
        }
    }

    /**
     * Drops every controller without re-applying anything to the components.
     */
    public final void clear() {
        components.clear();
    }
}
