/*
 * Turns config-status events for a controller's pending request into numeric codes passed to
 * applyCode. Events from another source, events with a non-zero index, and events arriving when
 * nothing is pending all yield code 0. Otherwise the pending request is polled once. A status
 * without an error maps its first integer value to 10, 11 or 12. An error status yields 0, and its
 * status is printed first unless it carries code 66.
 */
package unnamed;

final class ConfigStatusListener implements ConfigListener {
    private ConfigurationStateMachine controller;

    ConfigStatusListener(ConfigurationStateMachine controller) {
        this.controller = controller;
   }

    public final void handleEvent(IndexedEvent event) {
        if (controller.getPending() == null
            || !controller.getPending().equals(event.getSource())) {
             // ignore
             controller.applyCode(0);
             return;
        }
        if (event.getIndex() != 0) {
            controller.applyCode(0);
             return;
        }

        ConfigStatus status = controller.getPending().poll();
        // check to see if we received a response
        if (! status.isError()) {
             // the first value holds the status code
             Object[] values = status.getValues();
             int val = ((IntegerValue) values[0]).getValue();
             new StringBuffer().append("Config status value - ").append(val).toString();
             // A first value of 2 gives code 10 and 6 gives 11; 3, or any value other than 2 and
             // 6, gives 12.
             switch (val) {
                   case 2:
                        controller.applyCode(10);
                        break;
                   case 6:
                        controller.applyCode(11);
                        break;
                   default:
                        controller.applyCode(12);
                        break;
              }
        } else {
            if (status.hasCode(66)) {
                controller.applyCode(0);
                 return;
            }
             status.printStatus();
             controller.applyCode(0);
       }
   }
}
