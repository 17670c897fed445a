/*
 * State listener that makes its FilteredSensorList re-run its filter on every change event,
 * ignoring the event's attributes.
 */
package wmt.common.components;

import wmt.common.framework.Attributes2;
import wmt.common.framework.StateListener;

final class TargetChangeHandler implements StateListener {
    private FilteredSensorList target;

    TargetChangeHandler(FilteredSensorList target) {
        this.target = target;
    }

    public void onChange(Attributes2 event) {
        target.refilter();
    }
}
