package unnamed;

import wmt.common.framework.ServiceEventListener;
import wmt.common.framework.ServiceEventType;
import wmt.common.framework.ServiceEvent;

/**
 * This class forwards the loading progress to the loading bar
 */
final class ValueSync
        implements ServiceEventListener
{
    private LoadProgressDialog target;

    ValueSync(LoadProgressDialog loadInfoRequest)
    {
        target = loadInfoRequest;
    }

    /**
     * Sets the loading bar to the event's value, if a component was loaded
     */
    public void onEvent(ServiceEvent event)
    {
        // All other event types are ignored; the payload is expected to be an Integer.
        if (event.getItem() == ServiceEventType.COMPONENT_LOADED)
        {
            target.loadingBar.setValue(((Integer)event.getPayload()).intValue());
        }
    }
}
