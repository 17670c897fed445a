package unnamed;

/**
 * Refreshes the status panel of the pair whenever the callback fires.
 */
final class StatusRefresher implements Callback2 {
    private CompositeSource5 dp;
    
    @Override
    public final void getItems2() {
        dp.secondRouter.fireChanged();        
    }
    
    StatusRefresher(final CompositeSource5 dp) {
        this.dp = dp;  
    }
}
