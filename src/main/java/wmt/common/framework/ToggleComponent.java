/*
 * A service monitor that adds the selector's current selected item when it is built. Its reset
 * changes nothing and only reports whether the selected item is ready.
 */
package wmt.common.framework;

import unnamed.ComponentCache;
import unnamed.PathTypeSelector;
import unnamed.ServiceMonitor;

public final class ToggleComponent extends ServiceMonitor implements Managed
{
    private PathTypeSelector settings;

    public ToggleComponent(Descriptor descriptor, ComponentCache cache)
    {
        super(descriptor, null);
        settings = new PathTypeSelector(cache);
        addItem(this.settings.getSelected());
    }

    /**
     * getSelected is read again here, so the result follows the current selection rather than the
     * item added in the constructor.
     */
    public final boolean reset()
    {
        return ((Boolean) this.settings.getSelected().isReady()).booleanValue();
    }
}
