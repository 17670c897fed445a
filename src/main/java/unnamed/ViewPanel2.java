/*
 * Shows a "please wait" label above a holder panel and puts a view from the factory into the
 * holder while the panel is active. The view is built for the BindingRegistry stored by onEvent
 * and updated once with null before it is shown. Deactivation empties the holder and drops the
 * view, and handleEvent passes attributes only to a current view.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.JLabel;

public final class ViewPanel2 extends AbstractModelPanel
{
    public ViewPanel2(PanelFactory panelfactory)
    {
        viewHolder = new ToggleablePanel(new BorderLayout());
        waitLabel = new JLabel(Messages.getText("VIEW_PLEASE_WAIT"));
        provider = panelfactory;
        setLayout(new BorderLayout());
        add(waitLabel, "North");
        add(viewHolder, "Center");
    }

    protected final ModelIdentifier[] createItems()
    {
        return provider.getKeys();
    }

    /**
     * The registry is kept for later views; until this runs, selection is null and activation
     * passes null to createView.
     */
    public final void onEvent(BindingRegistry bindingregistry)
    {
        selection = bindingregistry;
        addListener(bindingregistry);
    }

    protected final void onActivate()
    {
        viewHolder.removeAll();
        currentView = provider.createView(selection);
        // The view gets one update with null attributes before it is added to the holder.
        currentView.onUpdate(null);
        viewHolder.add(currentView.getComponent(), "Center");
        viewHolder.validate();
    }

    protected final void onDeactivate()
    {
        viewHolder.removeAll();
        currentView = null;
    }

    public final void handleEvent(wmt.common.framework.ListenerRegistry listenerregistry, wmt.common.framework.Attributes2 attributes2)
    {
        // Events that arrive while the panel is inactive find no view and are ignored.
        if(currentView != null)
            currentView.onUpdate(attributes2);
    }

    protected final void updateCursor(boolean flag)
    {
        // A true flag shows the view and hides the wait label; false does the opposite, so exactly
        // one of the two is visible.
        viewHolder.setVisible(flag);
        waitLabel.setVisible(!flag);
    }

    private final PanelFactory provider;
    private ViewController currentView;
    private BindingRegistry selection;
    private ToggleablePanel viewHolder;
    private JLabel waitLabel;
}
