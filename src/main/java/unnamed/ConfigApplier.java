package unnamed;

/**
 * Runs an accepted SAHandler on the owner window's current selection.
 */
final class ConfigApplier implements ListenerVisitor
{
    private HistoryPanel3 ownerWindow;

    ConfigApplier(final HistoryPanel3 ownerWindow)
    {
        this.ownerWindow = ownerWindow;
    }

    @Override
    public final void accept(final Object object)
    {
        ((SAHandler)object).handle(ownerWindow.selection);
    }
}
