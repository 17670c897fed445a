package unnamed;

/**
 * Runs the owner's command unless it has been cancelled.
 *
 */
final class DeferredRunner2 implements Runnable
{
    private DeferredCommand owner;
    
    DeferredRunner2(DeferredCommand instance)
    {
        owner = instance;
    }
    
    public final void run()
    {
        // A command cancelled before this runs is skipped; cancelling later has no effect on this
        // run.
        if(!owner.cancelled)
        {
            owner.execute();
        }
    }        
}
