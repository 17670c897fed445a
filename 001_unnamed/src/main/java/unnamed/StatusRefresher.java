package unnamed;

/**
 * Refreshes the status panel of the pair whenever the callback fires.
 */
final class StatusRefresher implements Callback2 {
    private DataPair dp;
    
    @Override
    public final void getItems2() {
        dp.statusPanel.refresh();        
    }
    
    StatusRefresher(final DataPair dp) {
        this.dp = dp;  
    }
}
