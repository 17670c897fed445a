/*
 * A model panel with no model identifiers, whose two event handlers do nothing.
 */
package unnamed;

import wmt.common.framework.Attributes2;
import wmt.common.framework.ListenerRegistry;

/**
 * The blank panel that a DestinationManager shows for an item that has no panel of its own. It
 * binds no models, so there are no events for it to take.
 */
final class EmptyModelPanel extends AbstractModelPanel
{
    protected final ModelIdentifier[] createItems()
    {
        // An empty array rather than null, so a caller iterating the result finds no items instead
        // of failing.
        return new ModelIdentifier[0];
    }

    public final void onEvent(BindingRegistry registry)
    {
    }

    public final void handleEvent(ListenerRegistry registry, Attributes2 eventId)
    {
    }
}
