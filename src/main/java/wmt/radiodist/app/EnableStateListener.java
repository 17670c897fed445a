/*
 * Passes a boolean callback on to the owner's toggleOwner control, setting the control to the
 * inverse of the reported value.
 */
package wmt.radiodist.app;

import unnamed.BooleanCallback;

final class EnableStateListener
    implements BooleanCallback
{

    //~ Instance fields ------------------------------------------------------------------------------------------------

    private RadioWmtBuilderInternal owner;

    //~ Constructors ---------------------------------------------------------------------------------------------------

    EnableStateListener(final RadioWmtBuilderInternal instance)
    {
        owner = instance;
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    public final void onStateChanged(final boolean paused)
    {
        // A paused report of true sets the state to false, and false sets it to true.
        owner.toggleOwner.setState(paused ? false : true);
    }
}
