/*
 * On every state change it ignores the event's details and calls FilteredSensorList.refreshFilters
 * for the list given at construction.
 */
package wmt.common.components;

import wmt.common.framework.Attributes2;
import wmt.common.framework.StateListener;

final class ParentRefreshListener implements StateListener {
    private FilteredSensorList owner;

    ParentRefreshListener(FilteredSensorList owner) {
        this.owner = owner;
    }

    public final void onChange(Attributes2 skeleton) {
        FilteredSensorList.refreshFilters(owner);
    }
}
