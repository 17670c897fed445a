/*
 * Ignores the attributes it receives and calls the static StatusIndicatorModel.fireModelChanged
 * with its model, so every change becomes one model-wide notification.
 */
package unnamed;

import wmt.common.framework.Attributes2;
import wmt.common.framework.StateListener;

/**
 * Passes a change of any status indicator or severity sensor on as a change of the model.
 */
final class IndicatorChangeListener implements StateListener {

    private final StatusIndicatorModel model;

    IndicatorChangeListener(StatusIndicatorModel model) {
        this.model = model;
    }

    public final void onChange(Attributes2 attributes) {
        StatusIndicatorModel.fireModelChanged(this.model);
    }
}
