/*
 * Reacts to config events for a StateMachinePanel by polling the panel's pending request and
 * turning the outcome into a code passed to applyCode. An event from another source, one with a
 * non-zero index, or one with an error status resets the panel with code 0.
 */
package unnamed;

final class ConfigRefreshHandler implements ConfigListener {

    private StateMachinePanel panel;

    ConfigRefreshHandler(StateMachinePanel panel) {
        this.panel = panel;
    }

    public final void handleEvent(IndexedEvent x) {

        if ( panel.getPending() != null && panel.getPending().equals(x.getSource()) ) {
    	
            if (x.getIndex() == 0) {
                // poll is reached only for index-0 events whose source is the pending request.
                ConfigStatus status = panel.getPending().poll();
                if (status.isError()) {
                    // Status code 66 resets without output; any other error is printed before the
                    // reset.
                    if (status.hasCode(66))
                        panel.applyCode(0);
                    else {
                        status.printStatus();
                        panel.applyCode(0);
                    }
                } else {

                	Object[] results = status.getValues();
                    // The first result is cast to IntegerValue; a different type throws
                    // ClassCastException.
                    IntegerValue value = (IntegerValue) results[0];
                    
                    int pollCode = value.getValue();
                    
                    new StringBuffer().append("Config Refresh poll value - ").append(pollCode).toString();
                    
                    // Poll values 1 and 2 both map to code 2, 3 maps to 4, 4 maps to 3, and
                    // anything else maps to 0; e.g. a poll value of 3 calls applyCode(4).
                    switch(pollCode) {
					case 1:
					case 2:
						panel.applyCode(2);
						break;
					case 3:
						panel.applyCode(4);
						break;
					case 4:
						panel.applyCode(3);
						break;
					default:
						panel.applyCode(0);
						break;
                    }
                }
            } else {
                panel.applyCode(0);
            }
        } else {
            panel.applyCode(0);
        }
    }
}
