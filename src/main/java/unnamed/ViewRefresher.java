/*
 * State listener that ignores the changed attributes and, on every change, tells its
 * DestinationGroupPanel to refresh its groups.
 */
package unnamed;

import wmt.common.framework.Attributes2;
import wmt.common.framework.StateListener;

final class ViewRefresher implements StateListener {
    ViewRefresher(DestinationGroupPanel view_) {
        view = view_;
    }

    public final void onChange(Attributes2 state) {
        view.refreshGroups();
    }

    private DestinationGroupPanel view;
}
