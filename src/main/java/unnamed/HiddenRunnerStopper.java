/*
 * Reads ConditionalRunner's visible field directly when run, not when built, and calls
 * cancelOrStop only while that field is false.
 */
package unnamed;

/**
 * Stops the owner's scheduler unless it has been shown again meanwhile.
 *
 */
final class HiddenRunnerStopper implements Runnable
{
    private ConditionalRunner owner;
    
    HiddenRunnerStopper(ConditionalRunner instance)
    {
        owner = instance;
    }
    
    public final void run()
    {
        // A runner shown again before this runs is left running; showing it later has no effect on this
        // run.
        if(!owner.visible)
        {
            owner.cancelOrStop();
        }
    }        
}
