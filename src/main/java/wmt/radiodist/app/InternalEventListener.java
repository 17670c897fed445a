package wmt.radiodist.app;

import wmt.common.framework.Attributes2;
import wmt.common.framework.StateListener;

/**
 * Updates the gateway list of the owner on every change.
 */
final class InternalEventListener
    implements StateListener
{

    //~ Instance fields ------------------------------------------------------------------------------------------------

    private RadioWmtBuilderInternal owner;

    //~ Constructors ---------------------------------------------------------------------------------------------------

    /**
     * Creates a new InternalEventListener object.
     */
    InternalEventListener(final RadioWmtBuilderInternal window)
    {
        owner = window;
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    /**
     * Updates the gateway list.
     *
     * @param newState ignored
     */
    public final void onChange(final Attributes2 newState)
    {
        // Any model change triggers a full refresh regardless of the new state.
        owner.handleStartupModelChange();
    }
}
