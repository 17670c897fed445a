/*
 * A Callback2 whose getItems2 makes the plugin's secondRouter fire a change notification.
 */
package unnamed;

final class StatusRefresher implements Callback2 {
    private CombinedProductPlugin dp;
    
    @Override
    public final void getItems2() {
        dp.secondRouter.fireChanged();        
    }
    
    StatusRefresher(final CombinedProductPlugin dp) {
        this.dp = dp;  
    }
}
