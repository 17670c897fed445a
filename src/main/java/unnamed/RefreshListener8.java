/*
 * Callback that, on each invocation, tells the target data source to notify its listeners.
 */
package unnamed;

final class RefreshListener8 implements Callback2
{        
    private DataSource target;

    RefreshListener8(DataSource target)
    {
        this.target = target;
    }
    
    public final void getItems2()
    {        
        this.target.notifyListeners();
    }
}
