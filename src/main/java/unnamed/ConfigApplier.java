/*
 * Passes the owner panel's current selection to each visited object, which must be an SAHandler.
 */
package unnamed;

final class ConfigApplier implements ListenerVisitor
{
    private TimeRangeStepPanel ownerWindow;

    ConfigApplier(final TimeRangeStepPanel ownerWindow)
    {
        this.ownerWindow = ownerWindow;
    }

    @Override
    public final void accept(final Object object)
    {
        ((SAHandler)object).handle(ownerWindow.selection);
    }
}
