/*
 * Action listener that hands the component it was built for to the owning RowRendererFactory's
 * tooltip handler on each action.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ComponentTooltipActionListener implements ActionListener
{
    /**
     * Set at construction, so the same component is passed on every action.
     */
    private wmt.common.framework.Component2 listener;
    private RowRendererFactory owner;

    ComponentTooltipActionListener(final RowRendererFactory ownerInstance, final wmt.common.framework.Component2 componentInstance) {
        owner = ownerInstance;
        listener = componentInstance;
    }

    /**
     * Passes the wrapped component, not the event, to the owner's tooltip handler.
     */
    public final void actionPerformed(final ActionEvent event) {
        owner.tooltipHandler.accept(listener);
    }
}
