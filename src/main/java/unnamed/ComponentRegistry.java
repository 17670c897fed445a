package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import wmt.common.framework.ContextId;
import wmt.common.framework.Element2;
import wmt.common.framework.TerminalModule;
import wmt.common.framework.TimedControl;

/**
 * Holds the sorted list of all of the end-system components.
 */
public final class ComponentRegistry {
    /**
     * Guarded by this object; setComponents keeps it sorted, so elements must be mutually
     * Comparable.
     */
    private final List components = new ArrayList();

    /**
     * Get an array containing all of the end-system components
     */
    public final Element2[] getComponents() {
        Element2[] componentArray;
        synchronized (this) {
            // Copied under the lock, so callers can iterate the array while the list is being
            // replaced.
            componentArray = (Element2[]) components.toArray(new Element2[components.size()]);
        }

        return componentArray;
    }

    /**
     * Find the module corresponding to the given ContextID name
     */
    public final Element2 findComponent(String name) {
        Checks.requireNonNull(name);
        
        synchronized (this) {
            for (Iterator i = components.iterator(); i.hasNext();) {
                Element2 component = (Element2) i.next();
                // The first component in sorted order whose context matches the name wins.
                if (ContextId.same(component.getRenderer().getName(), name)) {
                    return component;
                }
            }
        }

        // An unknown name throws instead of returning null, so callers need no null check.
        throw new IllegalArgumentException("Component not found for "+name);
    }

    /**
     * Find all components that are timed controls
     */
    public final TimedControl[] getCircuitComponents() {
        List result = new ArrayList();

        synchronized (this) {
            ListIterator iter = components.listIterator();
            while (iter.hasNext()) {
                    Element2 component = (Element2) iter.next();
                    if (component instanceof TimedControl) {
                            result.add(component);
                    }
            }
        }

        return (TimedControl[]) result.toArray(new TimedControl[result.size()]);
    }

    /**
     * Get a list of connectable components
     */
    public final TerminalModule[] getRemovableComponents() {
        List result = new LinkedList();
        // Works on a snapshot, so the calls to notifyManager and releaseDependants run without
        // holding the lock.
        Element2[] components = getComponents();

        for (int i = 0; i < components.length; i++) {
            Element2 component = components[i];
            boolean connectable = false;

            if (component instanceof TerminalModule) {
                TerminalModule connectableComponent = (TerminalModule) component;
                // A terminal module is included if either call returns true; releaseDependants is
                // skipped whenever notifyManager already returned true.
                connectable = connectableComponent.notifyManager() || connectableComponent.releaseDependants();
            }

            if (connectable) {
                result.add(components[i]);
            }
        }

        return (TerminalModule[])result.toArray(new TerminalModule[result.size()]);
    }

    /**
     * Change the array of saved components.
     */
    public final void setComponents(Collection newComponents) {
        synchronized (this) {
            // The clear, add and sort happen under one lock, so readers never see a partly filled
            // or unsorted list.
            components.clear();
            components.addAll(newComponents);
            // Sorting here lets findLogicalComponent return the lowest-ordered component for
            // TERMINAL.
            Collections.sort(components);
        }
    }

    /**
     * Get the physical component that corresponds to the given logical component
     */
    public final Element2 findLogicalComponent(ContextId component) {
        // TERMINAL is compared by identity; this branch reads the list under the lock.
        if (ContextId.TERMINAL == component) {
            synchronized (this) {
                if (components.size() == 0) {
                    throw new IllegalArgumentException("No logical component found for "+component);
                } else {
                    // The terminal component ID has no corresponding module,
                    // so return the first module
                    return (Element2) components.get(0);
                }
            }
        }

        synchronized (this) {
            for (Iterator i = components.iterator(); i.hasNext();) {
                Element2 element = (Element2) i.next();
                if (element.accepts(component)) {
                    return element;
                }
            }
        }
        
        throw new IllegalArgumentException("No logical component found for "+component);
    }
}
