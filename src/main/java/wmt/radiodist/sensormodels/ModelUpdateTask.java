package wmt.radiodist.sensormodels;

import wmt.common.framework.ControlTimerState;

/**
 * Passes the source of a control timer state to the owning dispatcher.
 */
final class ModelUpdateTask implements Runnable
{
    private ControlTimerState state;
    private ValueDispatcher dispatcher;

    /**
     * Create an updater for the given object and event.
     */
    ModelUpdateTask(ValueDispatcher dispatcher, ControlTimerState state) {
        this.dispatcher = dispatcher;
        this.state = state;
    }

    /**
     * Process the event.
     */
    public final void run() {
        // Only the state's source is passed on; its value is not used here.
        ValueDispatcher.notifyListeners(this.dispatcher, this.state.getSource());
    }
}
