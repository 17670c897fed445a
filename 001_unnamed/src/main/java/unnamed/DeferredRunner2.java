package unnamed;

/**
 * Stops the owner's scheduler unless the owner has been shown again in the meantime.
 *
 */
final class DeferredRunner2 implements Runnable
{
    private ConditionalRunner owner;
    
    DeferredRunner2(ConditionalRunner instance)
    {
        owner = instance;
    }
    
    public final void run()
    {
        // Shown again before this runs: nothing to stop; hiding later queues a run of its own.
        if(!owner.visible)
        {
            owner.cancelOrStop();
        }
    }        
}
