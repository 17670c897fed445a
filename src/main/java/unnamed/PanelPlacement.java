/*
 * Places the component registered for one physical location into a panel, matching locations by
 * equals.
 */
package unnamed;

import javax.swing.JComponent;
import javax.swing.JPanel;

final class PanelPlacement
    implements ConfigurablePanel
{

    public PanelPlacement(wmt.common.framework.PhysicalLocation loc, LayoutParams constraints, LocationComponentRegistry panels)
    {
        key = loc;
        this.constraints = constraints;
        panelMap = panels;
    }

    public final LayoutParams getLayoutConstraints()
    {
        return constraints;
    }

    public final boolean accepts(wmt.common.framework.PhysicalLocation loc)
    {
        return key.equals(loc);
    }

    public final void attachPanel(JPanel panel)
    {
        JComponent component;
        // A location with no registered component gets an empty JPanel, so the layout slot is
        // filled either way.
        if(panelMap.contains(key))
            component = panelMap.getComponent(key);
        else
            component = new JPanel();
        component.setBorder(PanelContext.panelBorder);
        // Index 0 puts the component first in the panel's child order; every placement gets the
        // shared panelBorder.
        panel.add(component, constraints, 0);
    }

    private wmt.common.framework.PhysicalLocation key;
    private LayoutParams constraints;
    private LocationComponentRegistry panelMap;
}
