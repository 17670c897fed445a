/*
 * Callback that enables the given child of the panel only while the setting is active and its
 * value is Boolean true, and disables it otherwise.
 */
package unnamed;

import javax.swing.JComponent;

final class ComponentEnabler implements Callback2
{
    private ToggleablePanel panel;
    private JComponent component;
    private ArrayValue setting;
    
    ComponentEnabler(ToggleablePanel panel, JComponent component, ArrayValue setting)
    {
        this.panel = panel;
        this.component = component;
        this.setting = setting;
    }
    
    public final void getItems2()
    {
        // The active check comes first, so the value is cast to Boolean only when the setting is
        // active.
        panel.setChildEnabled(component, setting.isActive4() && (Boolean)setting.getValues());
    }
}
