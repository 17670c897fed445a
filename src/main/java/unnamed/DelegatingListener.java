/*
 * Forwards every state change to a connect panel by asking it to refresh, without reading the
 * changed attributes.
 */
package unnamed;

import wmt.common.framework.Attributes2;
import wmt.common.framework.StateListener;

final class DelegatingListener implements StateListener
{
    public final void onChange(Attributes2 c)
    {
        target.refresh();
    }
    private ConnectPanel target;
    DelegatingListener(ConnectPanel cp){
        target    = cp;
    }

}
