/*
 * Routes service events for the panel's model set to SessionPanel's static handlers by event item
 * type. Write-status events pass their payload as a listener registry and availability events pass
 * a Boolean. Component-loaded events are forwarded with their type and payload. Assertions check
 * that the source is panel.modelSet and reject any other item type; when assertions are disabled,
 * such events are silently ignored.
 */
package unnamed;

import wmt.common.framework.ServiceEventListener;
import wmt.common.framework.ServiceEventType;
import wmt.common.framework.ServiceEvent;

/**
 * Processes events that come from the service on changes to the components
 * that are available.
 */
final class LogicalModelListener implements ServiceEventListener
   {
   private SessionPanel panel;

   LogicalModelListener(final SessionPanel panel)
      {
      this.panel = panel;
      } // LogicalModelListener()

   public final void onEvent(final ServiceEvent event)
      {
      assert event.getSource() == panel.modelSet
              : "This listener is only for the logical components model!";
      if (event.getItem() == ServiceEventType.MODEL_WRITE_STATUS)
         {
         SessionPanel.onItemChanged(panel, (wmt.common.framework.ListenerRegistry)event.getPayload());
         }
      else if (event.getItem() == ServiceEventType.SERVICE_AVAILABILITY)
         {
         SessionPanel.applyActive(panel, (Boolean)event.getPayload());
         }
      else if (event.getItem() == ServiceEventType.COMPONENT_LOADED)
         {
         SessionPanel.fireState(panel, ServiceEventType.COMPONENT_LOADED, event.getPayload());
         }
      else
         {
         assert false : "This listener should only get model changes for logical component changes!";
         }
      } // onEvent()
   } // final class LogicalModelListener
